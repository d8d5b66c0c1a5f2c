package org.dravirix.dolphin.tv.ahntv.cn.util;

/**
 * Keys of the values kept through SharedPreferenceUtil.
 */
public class SPConstans {

    /**
     * Token of the signed-in user, sent as "Bearer <token>". Empty when logged out.
     */
    public static final String SP_TOKEN = "sp_token";

    /**
     * Client id of this install, the same value AndroidUtil.getDeviceUUID returns.
     */
    public static final String SP_ID = "sp_id";

    /**
     * "true" once the privacy agreement was accepted, "false" before or after a refusal.
     */
    public static final String XIEYI_AGREE = "xieyi_agree";
}
