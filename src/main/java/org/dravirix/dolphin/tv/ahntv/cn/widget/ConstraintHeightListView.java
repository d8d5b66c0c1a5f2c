/*
 * ListView whose measured height is capped by a dimension read from its styled attributes. The
 * one- and two-argument constructors chain into the three-argument one, which loads the cap.
 * onMeasure then replaces the parent's height limit with an AT_MOST limit of the cap whenever the
 * cap is the smaller of the two.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class ConstraintHeightListView extends ListView {
    //最大高度
    private float mMaxHeight = 100f;

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyleAttr);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int anInt = a.getIndex(i);
            switch (anInt) {
                case 0:
                    mMaxHeight = a.getDimension(anInt, -1);
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newHeightMeasureSpec;
        // Only the size of the incoming spec is compared, not its mode. Example: a cap of 100 with
        // 300 offered gives AT_MOST 100, while with 80 offered the spec passes through unchanged.
        if (mMaxHeight <= defaultHeight && mMaxHeight > -1) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), MeasureSpec.AT_MOST);
        } else {
            newHeightMeasureSpec = heightMeasureSpec;
        }
        //调用父类的onMeasure()方法，并传入新的高度测量值
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
