/*
 * Binds question-and-answer entries into rows of one layout, showing the first user's avatar and
 * name, the content and update time, and a count of all users. Tapping a row opens
 * HuDongDetialActivity with the entry's id as a string.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

/**
 * @类说明:问答
 */
public class MeHuDongAdapter extends BaseQuickAdapter<HuDongBean, BaseViewHolder> {

    private Context mContext;

    public MeHuDongAdapter(  List data,Context context) {
        super(R.layout.new_hudong_item, data);
        mContext=context;
        // The avatar target is a 35dp square converted to pixels, used for Picasso's resize.
        picWidth = DensityUtils.dp2px(mContext, 35);
        picHeight = DensityUtils.dp2px(mContext, 35);
    }
    /**
     * Field initializers run before the constructor body, so these zeros are replaced by the dp
     * values set there.
     */
    int picWidth = 0;
    int picHeight = 0;
    @Override
    protected void convert(BaseViewHolder helper, final HuDongBean item) {

        CircleImageView circleImageView = helper.getView(R.id.civ_head);
        try {
            // If the first user's avatar can't be requested, e.g. an empty user list throws inside
            // this try, the catch loads the bundled head icon instead.
            Picasso.with(mContext).load(item.getUser().get(0).avatar).placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(picWidth, picHeight).into(circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565).resize(picWidth, picHeight).centerCrop().into(circleImageView);
        }
        helper.setText(R.id.tv_time, item.update_time);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_name,  item.getUser().get(0).nick_name);
        // Counts every user in the list, including the one shown by name.
        helper.setText(R.id.tv_person_count,  "等"+item.getUser().size()+"人");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,HuDongDetialActivity.class);
                // The numeric id is passed as a String, so the detail screen reads it as a string
                // extra.
                intent.putExtra("id",String.valueOf(item.id));
                mContext.startActivity(intent);
            }
        });
    }
}
