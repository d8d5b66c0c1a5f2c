/*
 * Shows one appointment's state, details and QR code, polls for status changes in the background,
 * and lets the user cancel it. initData reads the type, status and order id from the launching
 * intent, sets the screen for that status, then starts the detail and QR requests and a polling
 * thread. The thread keeps starting QueryService while testStart is true. testStart is set false
 * by a finished, cancelled or expired status, whether it arrives from the intent, a MoveCodeStatus
 * event or a successful cancel request, and by onDestroy.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseDaggerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YuYueDetail;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.event.AppointCancel;
import org.dravirix.dolphin.tv.ahntv.cn.event.MoveCodeStatus;
import org.dravirix.dolphin.tv.ahntv.cn.global.GlobalParam;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.service.QueryService;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ZXingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class YuYueSuccssActivity extends BaseDaggerActivity {

    @BindView(R.id.iv_top_show)
    ImageView iv_top_show;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_m_name)
    TextView tv_m_name;
    @BindView(R.id.tv_yuyue_time)
    TextView tv_yuyue_time;
    @BindView(R.id.tv_ertong_number)
    TextView tv_ertong_number;
    @BindView(R.id.iv_done)
    ImageView iv_done;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_express_weweima)
    TextView tv_express_weweima;
    @BindView(R.id.rl_erweima_container)
    RelativeLayout rl_erweima_container;
    /**
     * Status read from the intent, or -1 when the extra is missing; onEvent uses its own local
     * status and leaves this field unchanged.
     */
    int status = -1;
    String orderId = null;
    /**
     * Loop flag for the polling thread; every terminal state and onDestroy clear it, and the loop
     * exits at its next check after the current 5-second sleep.
     */
    boolean testStart=true;
    /**
     * Holds the most recently created confirmation dialog so its button listeners can dismiss it.
     */
    Dialog mDialog=null;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_yuyue_success;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {

        // The booked header and title are set before the switch, so status 1 and any unmatched
        // value (including the -1 default) keep this view.
        iv_top_show.setBackgroundResource(R.mipmap.hm_sh_img_bg_);
        tv_title.setText("预约成功");
        Intent intent=getIntent();
        int type=intent.getIntExtra("type",-1);
        status=intent.getIntExtra("status",-1);
        orderId=intent.getStringExtra("orderId");
        System.out.println("orderId--:"+orderId);
        // A type of 1 hides the cancel button; every other value, including a missing extra (-1),
        // shows it, though statuses 2 to 4 below hide it again.
        if(type==1){
            tv_cancel.setVisibility(View.GONE);

        }else{
            tv_cancel.setVisibility(View.VISIBLE);
        }
        // Set to 1 while the appointment is still open; each terminal branch, a successful cancel
        // and onDestroy set it back to -1.
        GlobalParam.num=1;
        // Statuses 2, 3 and 4 hide and disable the cancel button and clear testStart before the
        // polling thread starts, so that thread's loop body never runs; 3 and 4 also hide the QR
        // area and switch to the gray header.
        switch (status){
            case 1:
                iv_top_show.setBackgroundResource(R.mipmap.hm_sh_img_bg_);
                tv_title.setText("预约成功");
                break;
            case 2:
                iv_top_show.setBackgroundResource(R.mipmap.hm_sh_img_bg_);
                tv_title.setText("已完成");
                iv_done.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.INVISIBLE);
                tv_cancel.setEnabled(false);
                testStart=false;
                GlobalParam.num=-1;
                break;
            case 3:
                tv_cancel.setVisibility(View.INVISIBLE);
                tv_cancel.setEnabled(false);
                tv_express_weweima.setVisibility(View.GONE);
                rl_erweima_container.setVisibility(View.GONE);
                tv_title.setText("已取消");
                iv_top_show.setBackgroundResource(R.mipmap.zbh_jz_img_bg_gray);
                testStart=false;
                GlobalParam.num=-1;
                break;
            case 4:
                tv_cancel.setVisibility(View.INVISIBLE);
                tv_cancel.setEnabled(false);
                tv_express_weweima.setVisibility(View.GONE);
                rl_erweima_container.setVisibility(View.GONE);
                tv_title.setText("已过期");
                iv_top_show.setBackgroundResource(R.mipmap.zbh_jz_img_bg_gray);
                testStart=false;
                GlobalParam.num=-1;
                break;
        }
        // With a null or empty order id neither request is sent, but the polling thread below
        // still starts if testStart is true.
        if(!TextUtils.isEmpty(orderId)){
            getOrderDetail(orderId);
            getQRCode(orderId);
        }
        // Poll the appointment status every 5 seconds while it is still open
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass starts QueryService with the same order id, then sleeps; with the 5000
                // ms sleep an open appointment is queried about 12 times a minute.
                while(testStart){
                    Intent intent=new Intent(getMyActivity(), QueryService.class);
                    intent.putExtra("orderId",orderId);
                    startService(intent);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged, and the loop goes on while
                        // testStart is still true.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the polling thread within one sleep interval.
        testStart=false;
        GlobalParam.num=-1;

    }

    @Override
    protected void addHeadColor() {

    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread; objects that
     * are not MoveCodeStatus are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if(object instanceof MoveCodeStatus){
            // Integer.parseInt throws NumberFormatException if the status string is not a whole
            // number, and nothing here catches it.
            int status=Integer.parseInt(((MoveCodeStatus)object).getStatus());
            System.out.println("onEvent status--:"+status);
            // Status 1 only logs, and values outside 1 to 4 change nothing, so polling goes on in
            // both cases.
            switch (status){
                case 1:
                    System.out.println("未使用");
                    break;
                case 2:
                    iv_top_show.setBackgroundResource(R.mipmap.hm_sh_img_bg_);
                    tv_title.setText("已完成");
                    iv_done.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.INVISIBLE);
                    tv_cancel.setEnabled(false);
                    // Only this event-driven completion posts AppointCancel; the matching branch
                    // in initData does not.
                    EventBus.getDefault().post(new AppointCancel());
                    testStart=false;
                    GlobalParam.num=-1;
                    break;
                case 3:
                    tv_cancel.setVisibility(View.INVISIBLE);
                    tv_cancel.setEnabled(false);
                    tv_express_weweima.setVisibility(View.GONE);
                    rl_erweima_container.setVisibility(View.GONE);
                    tv_title.setText("已取消");
                    iv_top_show.setBackgroundResource(R.mipmap.zbh_jz_img_bg_gray);
                    testStart=false;
                    GlobalParam.num=-1;
                    break;
                case 4:
                    tv_cancel.setVisibility(View.INVISIBLE);
                    tv_cancel.setEnabled(false);
                    tv_express_weweima.setVisibility(View.GONE);
                    rl_erweima_container.setVisibility(View.GONE);
                    tv_title.setText("已过期");
                    iv_top_show.setBackgroundResource(R.mipmap.zbh_jz_img_bg_gray);
                    testStart=false;
                    GlobalParam.num=-1;
                    break;
            }
        }
    }

    /**
     * Bound to the back image and the cancel text; back closes the screen, and cancel asks for
     * confirmation first.
     */
    @OnClick({R.id.img_back,R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                System.out.println("tv_cancel--:"+tv_cancel);
                // Every click builds a new dialog and replaces mDialog.
                createDiag().show();
                break;

        }
    }

    /**
     * 确定取消预约
     */
    private Dialog createDiag() {
        // The dialog can be closed with the back key but not by touching outside it; only the
        // confirm button leads to a cancel request.
        LayoutInflater inflater=LayoutInflater.from(activity);
        View view=inflater.inflate(R.layout.sure_cancel_dialog_yuyue, null);
        mDialog=new Dialog(activity, R.style.dialogTM);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        // This local shadows the activity's tv_cancel field; it is the dialog's own dismiss
        // button.
        TextView  tv_cancel=(TextView)mDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure=(TextView)mDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_sure");
                mDialog.dismiss();
                // The dialog is dismissed before the request, so the screen changes only later, in
                // cancelAppoint's response.
                cancelAppoint(orderId);
            }
        });
        return mDialog;
    }

    public void getOrderDetail(final String orderId){
        // Sends a GET with the order id and the token header, then fills the name, child number
        // and time text from the response.
        HttpUtils.build(activity).load("/clinic/appointmentDetail").param("id",orderId).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("response-getOrderDetail-:"+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String resultCode=jsonObject.optString("resultCode","");
                    // Only resultCode "000" counts as success; a missing resultCode becomes "" and
                    // goes to the message branch.
                    if("000".equals(resultCode)){
                        YuYueDetail result= JSON.parseObject(jsonObject.getString("data"),YuYueDetail.class);
                        if(result!=null){
                            // Empty name or child code leaves the current text of that view.
                            if(!TextUtils.isEmpty(result.name)){
                                tv_m_name.setText(result.name);
                            }
                            if(!TextUtils.isEmpty(result.child_code)){
                                tv_ertong_number.setText(result.child_code);
                            }
                            try {
                                // An appoint_date of "A-B-C" becomes "A年B月C日", followed by a line
                                // of day, a space and time; a null date or fewer than three parts
                                // throws and is caught, leaving the time text unchanged.
                                String[] appoint_date_arr=result.appoint_date.split("-");
                                String showData=appoint_date_arr[0]+"年"+appoint_date_arr[1]+"月"+appoint_date_arr[2]+"日";
                                String showTime=result.day+" "+result.time;
                                String show=showData+"\n"+showTime;
                                tv_yuyue_time.setText(show);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else{
                        // getString throws JSONException when "message" is absent, which the outer
                        // catch only logs.
                        String msg=jsonObject.getString("message");
                        System.out.println("msg--:"+msg);
                        ToastUtils.showLong(getMyActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set through the Dagger inject call in initInject; getQRCode needs it to be non-null.
     */
    @Inject
    AppointmentInterface appointmentInterface;
    /**
     *取消预约
     */
    public void cancelAppoint(String orderId){
        // POSTs the cancel request for the order id with the token header.
        HttpUtils.build(getMyActivity()).load("/clinic/cancelAppointment").param("id",orderId).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("response-cancelAppoint-:"+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String resultCode=jsonObject.optString("resultCode","");
                    if("000".equals(resultCode)){
                        // On success, other subscribers get AppointCancel and the screen switches
                        // to the same cancelled view as status 3 in initData, with polling
                        // stopped.
                        EventBus.getDefault().post(new AppointCancel());
                        tv_cancel.setVisibility(View.INVISIBLE);
                        tv_cancel.setEnabled(false);
                        tv_express_weweima.setVisibility(View.GONE);
                        rl_erweima_container.setVisibility(View.GONE);
                        tv_title.setText("已取消");
                        iv_top_show.setBackgroundResource(R.mipmap.zbh_jz_img_bg_gray);
                        testStart=false;
                        GlobalParam.num=-1;
                    }
                    // The server message is shown as a toast whether or not the cancel succeeded.
                    String msg=jsonObject.getString("message");
                    System.out.println("msg--:"+msg);
                    ToastUtils.showLong(activity,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * /clinic/QRcode
     */
    private void getQRCode(String id) {
        // Requests the QR payload for the appointment through the injected interface using the
        // "get" method.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        appointmentInterface.getHttpData(getMyActivity(), "/clinic/QRcode",  params, "get", new IHttpCallBack() {

            @Override
            public void onSuccess(String result) {
                System.out.println("qr--:"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String resultCode=jsonObject.optString("resultCode","");
                    if("000".equals(resultCode)){
                        // getJSONObject and getString throw JSONException when data or info is
                        // missing, which leaves the QR image unchanged.
                        JSONObject jo=jsonObject.getJSONObject("data");
                        String infor=jo.getString("info");
                        System.out.println("infor--:"+infor);
                        if(!TextUtils.isEmpty(infor)){
                            // The bitmap is square with a 150 dp side, converted to pixels for the
                            // screen density.
                            int dp=DensityUtils.dp2px(getMyActivity(),150.0F);
                            Bitmap bitmap=ZXingUtils.Create2DCode(infor,dp,dp);
                            iv_qrcode.setImageBitmap(bitmap);
                        }
                    }else{
                        String msg=jsonObject.getString("message");
                        System.out.println("msg--:"+msg);
                        ToastUtils.showLong(getMyActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the QR area stays empty.
            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
