/*
 * Binds a single-layout list of XinXiangMainVO items, showing the sender name, content, time and
 * an optional reply. Two views, the "view all" link and the content text, both open
 * AdviceDetailActivity with type 3 and the item's name and content.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.XinXiangMainVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.AdviceDetailActivity;

public class BaoLiaoXinXiangAdapter extends BaseQuickAdapter<XinXiangMainVO,BaseViewHolder> {
    private Context mContext;
    int width;
    int itemHeight;
    /**
     * Takes a raw List, so the element type is not checked when the adapter is built; convert
     * treats each element as XinXiangMainVO.
     */
    public BaoLiaoXinXiangAdapter(Context context, List data) {
        super(R.layout.baoliao_three_item, data);
        mContext=context;


    }
    @Override
    protected void convert(BaseViewHolder helper, XinXiangMainVO items) {
        // A final local gives the anonymous click listeners below a reference they can capture.
        final XinXiangMainVO item = items;

        LinearLayout linear_huifu = helper.getView(R.id.linear_huifu);
            helper.setText(R.id.tv_fromName,item.name);
            helper.setText(R.id.tv_content,item.content);
            helper.setText(R.id.tv_time,item.mTime);
            // The reply text is set first; the block is then hidden when that text is null or
            // empty, and shown otherwise, which also resets recycled rows.
            helper.setText(R.id.tv_hf_content,item.huifu_content);
            if(TextUtils.isEmpty(item.huifu_content)){
                linear_huifu.setVisibility(View.GONE);
            }else{
                linear_huifu.setVisibility(View.VISIBLE);
            }

        // Sends only type, name and content, with no id, title or avatar URL as the main adapter
        // sends.
        helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("查看全部");
                Intent intent = new Intent(mContext, AdviceDetailActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("name",item.name);
                intent.putExtra("content",item.content);
                mContext.startActivity(intent);
            }
        });

        // Opens the same screen with the same three extras as the "view all" link; only the order
        // of the putExtra calls differs.
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("tv_text1 ");

                Intent intent = new Intent(mContext, AdviceDetailActivity.class);
                intent.putExtra("name",item.name);
                intent.putExtra("content",item.content);
                intent.putExtra("type",3);//跳转类型  3 新乡的情况
                mContext.startActivity(intent);
            }
        });

    }

}
