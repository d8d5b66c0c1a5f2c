/*
 * Keeps a context and returns the device identifier reported by the telephony system service,
 * looked up through the application context.
 */
package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetDeviceId {
    private Context mContext;

    public GetDeviceId(Context context){
        mContext = context;
    }
    public String getDeviceId(){
        TelephonyManager phoneMgr=(TelephonyManager)mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getDeviceId();
    }
}
