package com.mivotec.yetingreader.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import org.junit.Test;

/** The small rules that the lists and the account pages rest on. */
public class UtilRulesTest {
    /**
     * Gson leaves fields absent from the JSON unset, so "{}" tests a book with neither flag.
     */
    private static int status(String json) {
        return BookStatusCheck.checkStatus(new Gson().fromJson(json, BookItemBean.class));
    }

    @Test
    public void bookIsFreeUnlessVipThenPaidUnlessMember() {
        // is_vip other than "Y" gives free whatever is_member holds; "Y" with any other member
        // value gives pay; both "Y" give VIP.
        assertEquals(BookStatusCheck.STATUS_FREE, status("{}"));
        assertEquals(BookStatusCheck.STATUS_FREE, status("{\"is_vip\":\"N\",\"is_member\":\"Y\"}"));
        assertEquals(BookStatusCheck.STATUS_PAY, status("{\"is_vip\":\"Y\",\"is_member\":\"\"}"));
        assertEquals(BookStatusCheck.STATUS_VIP, status("{\"is_vip\":\"Y\",\"is_member\":\"Y\"}"));
    }

    @Test
    public void phoneIsMaskedBetweenFirstThreeAndLastFour() {
        // An 11-digit number keeps its first three and last four digits around the mask; the
        // 7-digit string comes back unchanged.
        assertEquals("138***8000", StringUtil.getPhoneString("13812348000"));
        assertEquals("1234567", StringUtil.getPhoneString("1234567"));
    }

    @Test
    public void alphaIsClampedAndReplacesTheColoursOwn() {
        // 0.5 of 255 gives 0x7F because it truncates; 2 clamps to 0xFF and -1 to 0x00, and in
        // every case the colour's own alpha is dropped.
        assertEquals(0x7F123456, ColorUtil.getAlphaColor(0xFF123456, 0.5f));
        assertEquals(0xFF123456, ColorUtil.getAlphaColor(0x00123456, 2f));
        assertEquals(0x00123456, ColorUtil.getAlphaColor(0xFF123456, -1f));
    }
}
