/*
 * RecyclerView decoration that leaves a 20dp gap above every item, converting to pixels through
 * the context given to the constructor. Drawing is left to the base class.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class LinearItemDecorationSystem extends RecyclerView.ItemDecoration {

    /**
     * Kept for the decoration's whole lifetime and used only for the dp-to-pixel conversion.
     */
    private Context mContext;

    public LinearItemDecorationSystem(Context context) {
        mContext = context;
    }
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
        // The conversion runs on each offset query, for every item on every layout pass. The first
        // item gets the gap too, so the list content starts 20dp down.
        outRect.top = DensityUtils.dp2px(mContext,20);
    }

}
