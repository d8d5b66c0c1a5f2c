/*
 * RecyclerView decoration that leaves a 1-pixel gap above every item, including the first. Its
 * draw hooks only defer to the base class.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemTopDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Raw pixels rather than dp. Only the top side is set, so adjacent items are separated by
        // exactly one pixel.
        outRect.top = 1;
    }
}
