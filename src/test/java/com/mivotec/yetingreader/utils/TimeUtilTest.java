/*
 * Checks formatMusicTime on milliseconds: 65000 is "01:05", 3725000 stays "62:05" with no hour
 * field, and 999 truncates to "00:00".
 */
package com.mivotec.yetingreader.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {
    @Test
    public void musicTimeIsZeroPaddedMinutesAndSecondsWithoutHours() {
        assertEquals("00:00", TimeUtil.formatMusicTime(999));
        assertEquals("01:05", TimeUtil.formatMusicTime(65000));
        assertEquals("62:05", TimeUtil.formatMusicTime(3725000));
    }
}
