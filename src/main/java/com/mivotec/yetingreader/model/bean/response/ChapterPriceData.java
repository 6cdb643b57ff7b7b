package com.mivotec.yetingreader.model.bean.response;

import com.mivotec.yetingreader.model.bean.base.PriceBean;
import java.util.List;

/**
 * The result of queryChapterPrice: data holds the price tiers from the clicked chapter on, extra the price of all remaining chapters.
 */
public class ChapterPriceData {

    private List<PriceBean> data;
    private PriceBean extra;

    public List<PriceBean> getData() {
        return data;
    }

    public PriceBean getExtra() {
        return extra;
    }
}
