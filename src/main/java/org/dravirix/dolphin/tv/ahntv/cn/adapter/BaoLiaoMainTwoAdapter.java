/*
 * Registers three layouts for item types 1 to 3 and works out the same screen-based sizes as
 * BaoLiaoMainAdapter. Its convert method binds nothing, so each row shows only what its inflated
 * layout declares.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoMainBean;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;

/**
 * 投稿爆料-Adapter
 */
public class BaoLiaoMainTwoAdapter extends BaseMultiItemQuickAdapter<BaoLiaoMainBean, BaseViewHolder> {
    private Context sContext;
    int headWidth;

    private int picWidth;  //布局宽度
    private int picHeight; //布局高度


    private int picWidth2;
    private int picHeight2;

    /**
     * The sizes are 16:9 boxes from the screen width minus 24dp, plus a half-width pair after a
     * 5dp gap.
     */
    public BaoLiaoMainTwoAdapter(Context context, List<BaoLiaoMainBean> data) {
        super(data);
        addItemType(1, R.layout.baoliao_two_item);
        addItemType(2, R.layout.baoliao_two_item2);
        addItemType(3, R.layout.baoliao_two_item3);
        sContext=context;

        picWidth = ScreenUtils.getScreenWidth(context)- DensityUtils.dp2px(context, 24);
        headWidth= DensityUtils.dp2px(sContext, 36);
        picHeight = picWidth*9/16;

        picWidth2 = (picWidth - DensityUtils.dp2px(sContext,5))/2;
        picHeight2 = picWidth2*9/16;
    }

    /**
     * Left empty, so no text, image or click listener is set on any row.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaoLiaoMainBean item) {
    }
}
