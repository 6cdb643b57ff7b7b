/*
 * Copies the zip archive named by args[0] to args[1] entry by entry, passing each ".class" entry
 * through ASM so that every type name it references is renamed, and copying all other entries byte
 * for byte. rename decides each new name from NAMES, and the Remapper in main hands it every
 * internal name ASM meets.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Renames the old support-library classes that a few AARs (SmartRefreshLayout 2.x, logger) still use to their androidx names. */
public class Jetify {
    /**
     * Keys are slash-separated internal names. A key ending in '/' covers everything under that
     * package; any other key covers one class and its '$' inner classes. So at most one key
     * matches a name, and the unordered iteration of Map.ofEntries doesn't matter.
     */
    static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));

    /** A class (with its inner classes) or, for a name ending in '/', a whole package. */
    static String rename(String name) {
        for (Map.Entry<String, String> e : NAMES.entrySet()) {
            String from = e.getKey();
            // Example: "android/support/v4/app/Fragment$SavedState" matches the Fragment key,
            // because the next character is '$', and becomes
            // "androidx/fragment/app/Fragment$SavedState".
            // "android/support/v4/app/FragmentActivity" fails that key (the next character is 'A')
            // and matches its own.
            if (name.startsWith(from) && (from.endsWith("/") || name.length() == from.length() || name.charAt(from.length()) == '$')) {
                return e.getValue() + name.substring(from.length());
            }
        }
        // Names that match no key are returned unchanged.
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) { return rename(name); }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // On a ZipInputStream this reads only up to the end of the current entry.
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 means frames and max stack/locals are copied as read, not
                    // recomputed, so ASM needs no class hierarchy lookups.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // A fresh ZipEntry carries only the name; compression, size and CRC are set anew
                // by the output stream.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
