/*
 * Lists the user's vaccination appointments and lets an active one be cancelled. convert paints
 * each row from its status code, and only status 1 wires the cancel button, which opens a confirm
 * dialog from createDiag. Confirming calls cancelAppoint, which posts the cancellation and, on
 * success, sets the bean's status to 3 and redraws, so the row turns into a cancelled row. Tapping
 * the row itself opens the appointment detail screen. mDialog is shared between createDiag and
 * cancelAppoint so the response can close the dialog that started it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoRecordBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YuYueSuccssActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class YiMiaoRecordAdapter extends BaseQuickAdapter<YiMiaoRecordBean, BaseViewHolder> {

    private Context mContext;

    public YiMiaoRecordAdapter(Context context, List dataList) {
        super(R.layout.yimiao_record_item, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final YiMiaoRecordBean item) {
        int position = holder.getLayoutPosition();

        TextView tv_cancel = holder.getView(R.id.tv_quxiao);
        TextView tv_show = holder.getView(R.id.tv_show_stauts);

        holder.setText(R.id.tv_number, item.appoint_id);//预约编号
        // Date, day and time are joined with single spaces into one line.
        holder.setText(R.id.tv_time, item.appoint_date + " " + item.day + " " + item.time);
        holder.setText(R.id.tv_address, item.address);


        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        //1成功，2已完成，3已取消，4已过期
        switch (item.status) {
            // Status 1 is the only state with a visible cancel button; statuses 2 to 4 hide it,
            // and 3 and 4 also gray out both the status and the number.
            case 1:
                tv_show.setText("预约成功");
                tv_show.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                tv_number.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray1));
                // 是否显示 "取消"
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("取消");
                tv_cancel.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                tv_cancel.setBackgroundResource(R.drawable.yimiao_yuyue_bg1);
                break;
            case 2:
                tv_show.setText("已完成");
                tv_show.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                tv_number.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray1));
                // 是否显示 "取消"
                tv_cancel.setVisibility(View.GONE);
                break;
            case 3:
                tv_show.setText("已取消");
                tv_show.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));
                tv_number.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));
                // 是否显示 "取消"
                tv_cancel.setVisibility(View.GONE);
                break;
            case 4:
                tv_show.setText("已过期");
                tv_show.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));
                tv_number.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));
                // 是否显示 "取消"
                tv_cancel.setVisibility(View.GONE);
                break;
            // Any other status changes nothing, so the row keeps the texts, colors and cancel
            // visibility left by the item it showed before being recycled.
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the status as an int and the record id, converted to
                // a string, under "orderId".
                Intent intent = new Intent(mContext, YuYueSuccssActivity.class);
                intent.putExtra("status", item.status);
                intent.putExtra("orderId", String.valueOf(item.id));
                mContext.startActivity(intent);
            }
        });

        // The listener is attached only for status 1. The other statuses hide the button, so a
        // stale listener on a recycled row cannot be tapped.
        if (item.status == 1){
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createDiag(item).show();
                }
            });
        }


    }

    Dialog mDialog = null;

    /**
     * Each call inflates and builds a new dialog and stores it in mDialog before returning it. The
     * dialog can be dismissed with the back key but not by touching outside it.
     */
    private Dialog createDiag(final YiMiaoRecordBean item) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.sure_cancel_dialog_yuyue, null);
        mDialog = new Dialog(mContext, R.style.dialogTM);

        mDialog.setContentView(mView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_sure");
                // Confirming does not close the dialog here; cancelAppoint closes it once the
                // server answers.
                cancelAppoint(String.valueOf(item.id),item);
            }
        });
        return mDialog;
    }
    // 取消预约
    public void cancelAppoint(String id,final YiMiaoRecordBean item){
        System.out.println("cancelAppoint--id-:" + id);
        // Posts the appointment id to the cancel endpoint with the token header. A network error
        // is only printed and leaves the dialog open.
        HttpUtils.build(mContext).load("/clinic/cancelAppointment")
                .param("id", id)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-cancelAppoint-:" + response);
                        // Any response first closes and forgets the dialog, whether or not the
                        // cancellation succeeded.
                        if (mDialog != null){
                            mDialog.dismiss();
                            mDialog =null;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            String resultCode = json.optString("resultCode", "");
                            // A resultCode of "000" marks the bean cancelled (status 3) and
                            // redraws, which hides the cancel button and grays the row through
                            // convert.
                            if ("000".equals(resultCode)){
                                item.status = 3;
                                notifyDataSetChanged();
                            }
                            // The server message is shown for success and failure alike. If the
                            // response has no message field, getString throws and nothing is
                            // shown.
                            String msg = json.getString("message");
                            System.out.println("msg--:" + msg);
                            ToastUtils.showLong(mContext,msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
