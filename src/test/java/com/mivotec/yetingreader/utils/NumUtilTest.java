/*
 * Checks getCountString: 9999 is shown raw, while 10000 and 19999 both give 1, so the
 * ten-thousands are truncated.
 */
package com.mivotec.yetingreader.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumUtilTest {
    @Test
    public void countsBelowTenThousandAreRawAndAboveAreWholeWan() {
        assertEquals("9999播放", NumUtil.getCountString(9999));
        assertEquals("1万播放", NumUtil.getCountString(10000));
        assertEquals("1万播放", NumUtil.getCountString(19999));
    }
}
