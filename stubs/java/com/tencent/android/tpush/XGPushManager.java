// Stand-in for the Tencent XG push SDK's XGPushManager. No push service runs on this host, so no
// notification is ever clicked by itself: onActivityStarted returns the XGPushClickedResult that
// was handed in as a Serializable extra of the activity's intent under the key
// "com.tencent.android.tpush.XGPushClickedResult" (the class name), or null.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null) {
            return null;
        }
        Object click = intent.getSerializableExtra(XGPushClickedResult.class.getName());
        return click instanceof XGPushClickedResult ? (XGPushClickedResult) click : null;
    }
}
