/*
 * Groups app-wide constants in nested holder classes: cloud service identifiers, request codes,
 * and string codes for a user's sex.
 */
package org.dravirix.dolphin.tv.ahntv.cn.util;

/**
 * desc :系统常用常量，跟app相关的
 */
public class AppConstant {

    public static class TencentCloud {
        public static String APPID = "YOUR_TENCENT_CLOUD_APPID";
        public static String PERSISTENCEID = "DolphinId";

    }

    /**
     * The codes are distinct values from 1001 to 1008, so each one can be matched to exactly one
     * request.
     */
    public static class RequestCode {
        public static final int LIVE_GET_LOCATION = 1008;

        public static int CODE_NICKNAME = 1001;
        public static int CODE_SIGN = 1002;
        public static int CODE_CAMERA = 1003;
        public static int CODE_GALLERY = 1004;
        public static int CODE_TAG = 1005;
        public static int LIVE_HOUSE = 1006;
        public static int LIVE_HOUSE_SET = 1007;

    }

    public static class SexType {
        public static String MAN = "1";
        public static String WOMAN = "2";
        public static String UNKNOW = "0";
    }
}
