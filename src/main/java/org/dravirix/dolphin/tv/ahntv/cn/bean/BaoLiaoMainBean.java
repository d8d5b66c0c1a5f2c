/*
 * Wraps one BaoLiaoRealVO as a row for a multi-type RecyclerView adapter. The row carries a
 * row-type constant and a span size, so a grid layout can give each row its own number of columns.
 * Type and data are set together in the constructor; the data and span can be changed later
 * through setters.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaoLiaoMainBean implements MultiItemEntity {

    public static final int OnePic = 1;  //一张图片
    public static final int TwoPic = 2;  //两张图片
    public static final int MorePic = 3;  //三张以上
    /**
     * Returned unchanged by getItemType; the constructor takes any int without checking it against
     * the three constants above.
     */
    private int itemType;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    private int spanSize;//占的列数

    public BaoLiaoRealVO getData() {
        return data;
    }

    public void setData(BaoLiaoRealVO data) {
        this.data = data;
    }

    private BaoLiaoRealVO data;


    public BaoLiaoMainBean(int itemType, int spanSize, BaoLiaoRealVO data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
