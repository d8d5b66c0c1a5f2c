/*
 * Fetches the data for a message screen: three notice endpoints (system, interaction,
 * appointment), each requested with currentNumber "0", plus a combined notice list. Each request
 * goes through the injected AppointmentInterface and passes the Activity stored by setContext,
 * which stays null until that method runs. The three notice fetches parse a JSON envelope. On
 * resultCode "000" they bind data.list to beans with fastjson and pass only the first bean to the
 * matching view callback, and any other code sends the server's message to showErrorMsg.
 * getMessageList skips that envelope check and binds the whole reply to MessListVO.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseOnePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MessListVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemMsg;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemNotify;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.contract.MyMessageContract;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyMessagePresenter extends BaseOnePresenter<MyMessageContract.View> implements MyMessageContract.Presenter {

    /**
     * Shared by all four fetches and set once by the injecting constructor.
     */
    AppointmentInterface appointmentInterface;
    /**
     * Null until setContext is called, and passed as the first argument of every request.
     */
    private Activity activity;

    @Inject
    public MyMessagePresenter(AppointmentInterface appointmentInterface) {
        this.appointmentInterface = appointmentInterface;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getSystemData() {
        Map<String, String> map = new HashMap<>();
        // Always sent as "0", and nothing in this class changes it, so every call sends the same
        // request.
        map.put("currentNumber", "0");
        String url = "/account/my/systemNotice";

        // A GET request, with all parsing done in onSuccess.
        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    // optString with a default turns a missing resultCode into the empty string,
                    // so the reply goes to the error branch instead of throwing.
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        // getJSONObject and getJSONArray throw if data or list is absent. The
                        // catch below only prints the trace, so the view then gets no callback.
                        JSONObject data_obj = root.getJSONObject("data");
                        JSONArray jsonArray = data_obj.getJSONArray("list");
                        // The org.json array is turned back into text so that fastjson can bind it
                        // to SystemMsg beans.
                        String data = jsonArray.toString();
                        List<SystemMsg> list = JSON.parseArray(data, SystemMsg.class);
                        // Only the first element reaches the view. An empty list gives the view
                        // no callback.
                        if (list != null && !list.isEmpty())
                            mView.process_SystemData(list.get(0));

                    } else {
                        // getString throws when message is absent, and that also ends in the catch
                        // with no view update.
                        String msg = root.getString("message");
                        mView.showErrorMsg(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A transport failure reaches no view method.
            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void getHuDongData() {
        Map<String, String> map = new HashMap<>();
        map.put("currentNumber", "0");
        String url = "/account/my/interactNotice";

        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        JSONObject data_obj = root.getJSONObject("data");
                        JSONArray jsonArray = data_obj.getJSONArray("list");
                        String data = jsonArray.toString();
                        List<HuDongBean> list = JSON.parseArray(data, HuDongBean.class);
                        if (list != null && !list.isEmpty())
                            mView.process_HuDongData(list.get(0));

                    } else {
                        String msg = root.getString("message");
                        mView.showErrorMsg(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void getLiveData() {
        Map<String, String> map = new HashMap<>();
        map.put("currentNumber", "0");
        String url = "/account/my/appointmentNotice";

        appointmentInterface.getHttpData(activity, url, map, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    String code = root.optString("resultCode", "");
                    if ("000".equals(code)) {

                        JSONObject data_obj = root.getJSONObject("data");
                        JSONArray jsonArray = data_obj.getJSONArray("list");
                        String data = jsonArray.toString();
                        List<SystemNotify> list = JSON.parseArray(data, SystemNotify.class);
                        if (list != null && !list.isEmpty())
                            mView.process_LiveData(list.get(0));

                    } else {
                        String msg = root.getString("message");
                        mView.showErrorMsg(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

    }

    @Override
    public void getMessageList() {
        String url = "/account/my/notice";
        appointmentInterface.getHttpData(activity, url, null, "get", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.refreshComplete();
                // Has no resultCode check and no try block, unlike the notice fetches. The whole
                // reply is bound to MessListVO, and a null result skips the view callback.
                MessListVO mv = JSON.parseObject(result, MessListVO.class);
                if (mv != null) {
                    MessListVO.DataBean data = mv.getData();
                    // data is passed on as it is, including when the reply had no data field.
                    mView.processMessageData(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
                mView.refreshComplete();
            }
        });
    }
}
