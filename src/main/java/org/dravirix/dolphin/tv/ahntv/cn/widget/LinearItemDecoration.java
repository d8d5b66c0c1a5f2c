/*
 * RecyclerView decoration that leaves a 1-pixel gap below every item. Its draw hooks only defer to
 * the base class, so the gap shows whatever lies behind the list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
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
        // Set after super, which leaves the other sides at zero. The value is raw pixels, not dp,
        // so the gap is equally thin on every screen density.
        outRect.bottom = 1;
    }
}
