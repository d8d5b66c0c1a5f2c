/*
 * Looks up an appointment's status once per start intent on the IntentService worker thread and
 * posts it over EventBus. It runs only while GlobalParam.num is positive; otherwise it just logs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.bean.QRresult;
import org.dravirix.dolphin.tv.ahntv.cn.event.MoveCodeStatus;
import org.dravirix.dolphin.tv.ahntv.cn.global.GlobalParam;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

public class QueryService extends IntentService {
    public QueryService() {
        super("QueryService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (GlobalParam.num > 0) {


            String AppList = intent.getStringExtra("orderId");
            System.out.println("orderId---:"+AppList);
            try {
                // This is a blocking call, and onHandleIntent already runs off the main thread. It
                // sends the orderId extra as id, with the token header.
                String result = HttpUtils.build(this)
                        .load("/clinic/appointmentStatus")
                        .param("id", AppList)
                        .headerToken()
                        .getString_Sync();
                QRresult mQResult = JSON.parseObject(result, QRresult.class);
                // Only resultCode "000" posts MoveCodeStatus with data.status; other codes post
                // nothing. Network, parse and null-field failures all fall into the Throwable
                // catch and are printed.
                if ("000".equals(mQResult.resultCode)) {
                    MoveCodeStatus mCodeStatus = new MoveCodeStatus(mQResult.data.status);
                    EventBus.getDefault().post(mCodeStatus);
                }

                System.out.println("result-querservice--:" + result);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            System.out.println("onHandleIntent");
        }


    }


}
