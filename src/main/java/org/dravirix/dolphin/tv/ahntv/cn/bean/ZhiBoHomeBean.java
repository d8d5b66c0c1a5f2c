/*
 * Wraps one NewLiveHomeVO as a row of a live home list. The row type marks it as playing, upcoming
 * or replay, and a span size tells a grid how many columns it takes. Type and data are set in the
 * constructor; the span and data have setters, but the type does not.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZhiBoHomeBean implements MultiItemEntity {

    public static final int PLAYING = 1;  //正在播出
    public static final int YU_GAO = 2;  //预告
    public static final int HUI_FANG = 3;  //回放

    /**
     * Returned unchanged by getItemType; it is kept apart from NewLiveHomeVO.status, so the two
     * can disagree if built inconsistently.
     */
    private int itemType;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    private int spanSize;//占的列数

    public NewLiveHomeVO getData() {
        return data;
    }

    public void setData(NewLiveHomeVO data) {
        this.data = data;
    }

    private NewLiveHomeVO data;

    

    /**
     * Stores the three arguments unchecked; a null appUserLiveDO leaves getData returning null.
     */
    public ZhiBoHomeBean(int itemType, int spanSize, NewLiveHomeVO appUserLiveDO) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = appUserLiveDO;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
