#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks every AAR, patches what Debian's aapt (v1) can't read in library resources, renames the old
# support-library classes that a few AARs still use, puts the library classes on the class path
# (target/classes), compiles the app's and the libraries' resources into R classes and a resource APK,
# and tells Robolectric where they are.
# Usage: android-res.sh <project dir> <target dir> <framework-res.apk> <app package>
set -euo pipefail
root=$1; target=$2; framework=$3; pkg=$4
aars=$target/aar; classes=$target/classes; gen=$target/generated-sources/r; out=$target/android
mkdir -p "$aars" "$classes" "$gen" "$out/assets"

for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir=$aars/$name
  [[ -f $dir/.done && $dir/.done -nt $f ]] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
  if [[ -d $dir/res ]]; then
    # aapt v1: <id name=".."/> in values, format on android: attrs, forward @id references in layouts
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")/$1$2/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g'
    find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] || continue
    # only the names that Jetify.java maps (androidx core itself keeps a few android.support.v4 classes)
    old=$(unzip -p "$jar" '*.class' 2>/dev/null | grep -acE 'android/support/(annotation/|v4/app/Fragment|v4/content/ContextCompat|v4/view/(NestedScrolling|ScrollingView|ViewCompat|ViewPager)|v4/widget/NestedScrollView|v7/widget/RecyclerView|design/widget/(AppBarLayout|CoordinatorLayout))' || true)
    if [[ $old != 0 ]]; then
      java -cp "$target/tools/asm.jar:$target/tools/asm-commons.jar" "$root/tools/Jetify.java" "$jar" "$jar.tmp"
      mv "$jar.tmp" "$jar"
    fi
    unzip -qo "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [[ $? == 11 ]]
  done
  [[ -d $dir/assets ]] && cp -r "$dir/assets/." "$out/assets/"
  touch "$dir/.done"
done
[[ -d $root/src/main/assets ]] && cp -r "$root/src/main/assets/." "$out/assets/"

resdirs=(-S "$root/src/main/res"); extra=()
for dir in "$aars"/*/; do
  [[ -d $dir/res && -n $(ls -A "$dir/res") ]] || continue
  resdirs+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ -n $p && $p != "$pkg" ]] && extra+=("$p")
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${resdirs[@]}" -A "$out/assets" \
  -I "$framework" -J "$gen" --extra-packages "$extras" -F "$out/resources.ap_" \
  2> >(grep -v 'libpng warning' >&2)

cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_custom_package=$pkg
CFG
