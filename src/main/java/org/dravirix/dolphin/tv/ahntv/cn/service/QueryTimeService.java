/*
 * Posts a QueryTime event over EventBus for each start intent, handled one at a time on the
 * IntentService worker thread, but only while GlobalParam.num2 is positive; otherwise it only
 * logs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.event.QueryTime;
import org.dravirix.dolphin.tv.ahntv.cn.global.GlobalParam;

public class QueryTimeService extends IntentService {
    public QueryTimeService() {
        super("QueryTimeService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (GlobalParam.num2 > 0) {

            System.out.println("QueryTimeService");
            EventBus.getDefault().post(new QueryTime());
        } else {
            System.out.println("onHandleIntent QueryTimeService");
        }


    }
}
