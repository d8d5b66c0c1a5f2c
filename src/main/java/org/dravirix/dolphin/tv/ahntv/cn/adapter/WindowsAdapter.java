/*
 * Shows a list of service windows, each row with a name, a description and a phone area, and hands
 * taps on the phone area to an outside listener. The adapter registers view type 1, mapped to
 * item_window, and convert sends rows of that type to renderVideo for binding.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.WindowsMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhengwuWindowBean;

public class WindowsAdapter extends BaseMultiItemQuickAdapter<WindowsMultipleItem, BaseViewHolder> {
    private ViewItemClick mViewItemClick;
    private List<ZhengwuWindowBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private Context mContext;

    public WindowsAdapter(Context context, List data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_window);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WindowsMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                renderVideo(helper, item);
                break;
        }
    }

    private void renderVideo(BaseViewHolder holder, final WindowsMultipleItem item) {
        final LinearLayout linearPhone = (LinearLayout) holder.itemView.findViewById(R.id.linear_phone);
        TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
        tv_title.setText(item.getZhengwuBean().getName());
        tv_content.setText(item.getZhengwuBean().getDesc());
        // The phone area becomes INVISIBLE rather than GONE when the bean has no phone list or an
        // empty one, so the row keeps its height and layout.
        if (item.getZhengwuBean().getPhone() == null || item.getZhengwuBean().getPhone().size() == 0) {
            linearPhone.setVisibility(View.INVISIBLE);
        } else {
            linearPhone.setVisibility(View.VISIBLE);
        }
        linearPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setOnViewItemClick may be called
                // after rows are bound. It receives the tapped view and the row's bean.
                mViewItemClick.ViewItemClick(linearPhone, item.getZhengwuBean());
            }
        });


    }

    public void setOnViewItemClick(ViewItemClick itemClick) {
        mViewItemClick = itemClick;
    }

    /**
     * Callback for taps on a row's phone area.
     */
    public interface ViewItemClick {
        void ViewItemClick(View view, ZhengwuWindowBean.DataBeanX.DataBean bean);
    }
}
