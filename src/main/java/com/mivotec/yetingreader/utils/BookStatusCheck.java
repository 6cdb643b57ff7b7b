/*
 * Sorts a book into one of three access tiers using its is_vip and is_member flags. A null, empty
 * or "N" is_vip means free. Otherwise, a null, empty or "N" is_member means paid, and any other
 * value means VIP. checkStatus returns the tier code, and the getBgId overloads repeat the same
 * test to pick a tag background drawable.
 */
package com.mivotec.yetingreader.utils;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.RecordBookBean;

public class BookStatusCheck {
    public static final int STATUS_FREE = 1;
    public static final int STATUS_VIP = 2;
    public static final int STATUS_PAY = 3;

    /**
     * For example, is_vip "Y" with is_member null gives STATUS_PAY, while is_vip "N" gives
     * STATUS_FREE whatever is_member holds.
     */
    public static int checkStatus(BookItemBean bookBean) {
        if (bookBean.getIs_vip() == null || bookBean.getIs_vip().equals("")
                || bookBean.getIs_vip().equals("N")) {
            return STATUS_FREE;
        } else {
            if (bookBean.getIs_member() == null || bookBean.getIs_member().equals("")
                    || bookBean.getIs_member().equals("N")) {
                return STATUS_PAY;
            } else {
                return STATUS_VIP;
            }
        }
    }

    /**
     * Returns a drawable resource id, using the same test as checkStatus, for list items.
     */
    public static int getBgId(BookItemBean bookBean) {
        if (bookBean.getIs_vip() == null || bookBean.getIs_vip().equals("")
                || bookBean.getIs_vip().equals("N")) {
            return R.mipmap.tag_bg_free;
        } else {
            if (bookBean.getIs_member() == null || bookBean.getIs_member().equals("")
                    || bookBean.getIs_member().equals("N")) {
                return R.mipmap.tag_bg_pay;
            } else {
                return R.mipmap.tag_bg_vip;
            }
        }
    }

    /**
     * Runs the same decision again for reading-record beans, which carry the same two flags.
     */
    public static int getBgId(RecordBookBean bookBean) {
        if (bookBean.getIs_vip() == null || bookBean.getIs_vip().equals("")
                || bookBean.getIs_vip().equals("N")) {
            return R.mipmap.tag_bg_free;
        } else {
            if (bookBean.getIs_member() == null || bookBean.getIs_member().equals("")
                    || bookBean.getIs_member().equals("N")) {
                return R.mipmap.tag_bg_pay;
            } else {
                return R.mipmap.tag_bg_vip;
            }
        }
    }
}
