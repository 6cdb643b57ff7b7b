/*
 * Shared static steps for the main-package tests, imported statically. acceptPrivacy writes the
 * consent flag the splash reads. main builds MainActivity with the extras the splash sends when no
 * ad target was tapped, then idles the main looper so posted loading has run. started names what
 * an activity launched next.
 */
package com.mivotec.yetingreader.main;

import android.app.Activity;
import android.content.Intent;

import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Steps of the main-screen tests alone: consent, the main screen, what it started. */
final class Steps {

    static void acceptPrivacy() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "ACCEPT_PRIVACY", true);
    }

    /** MainActivity as the splash starts it (no ad target). */
    static MainActivity main() {
        // Type 0 and id "0" match the intent the splash sends when its countdown ends without an
        // ad tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("INTENT_TARGET_TYPE", 0);
        intent.putExtra("INTENT_TARGET_ID", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, the data string for an intent with no component
        // (such as a URI for another app), and the class name otherwise.
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }
}
