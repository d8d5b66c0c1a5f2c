/*
 * Runs once per start intent on the IntentService worker thread, sleeping a random delay and then
 * posting AddPL over EventBus.
 */
package org.dravirix.dolphin.tv.ahntv.cn.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.event.AddPL;

public class AddPingLunService extends IntentService {


    public AddPingLunService() {
        super("AddPingLunService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // nextInt(300) gives 0–299, so the delay runs from 300 000 to 599 000 ms, roughly five
            // to ten minutes. Queued intents wait for the current sleep, and an interrupt skips
            // the post.
            long useTime = (300 +new Random().nextInt(300))*1000 ;
            System.out.println("useTime--:"+useTime);
            Thread.sleep(useTime);
            EventBus.getDefault().post(new AddPL());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
