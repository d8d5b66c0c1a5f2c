// Stand-in for the Tencent XG push SDK's XGPushRegisterResult: the device token of a registration.
// Serializable, so that code can hand one in (see XGPushBaseReceiver).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
