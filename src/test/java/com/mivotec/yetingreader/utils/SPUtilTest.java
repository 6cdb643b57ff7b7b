/*
 * Checks that SPUtil stores int, long, boolean and String values and reads them back, and that
 * remove makes get return the default.
 */
package com.mivotec.yetingreader.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application replaces the app's own class, so the test needs no app startup and starts
 * from empty preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SPUtilTest {
    @Test
    public void valueTypeFollowsTheDefaultAndRemoveRestoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "USER_ID", 42);
        SPUtil.put(context, "TOKEN_REMAIN_TIME", 7200L);
        SPUtil.put(context, "ACCEPT_PRIVACY", true);
        SPUtil.put(context, "ACCESS_TOKEN", "abc");

        // The type of the default passed in, 0 or 0L, matches the stored type, and the result is
        // cast back to that type.
        assertEquals(42, (int) SPUtil.get(context, "USER_ID", 0));
        assertEquals(7200L, (long) SPUtil.get(context, "TOKEN_REMAIN_TIME", 0L));
        assertEquals(true, SPUtil.get(context, "ACCEPT_PRIVACY", false));
        assertEquals("abc", SPUtil.get(context, "ACCESS_TOKEN", ""));

        SPUtil.remove(context, "USER_ID");
        // After remove the key is absent, so the default 0 comes back instead of 42.
        assertEquals(0, (int) SPUtil.get(context, "USER_ID", 0));
    }
}
