/*
 * Names the response JSON keys for the result code and message, and the code strings for success,
 * not logged in and phone not bound.
 */
package org.dravirix.dolphin.tv.ahntv.cn.http;

public class ResultCode {
    //结果标志码
    public static final String RESULT_CODE_NAME = "resultCode";
    //结果信息
    public static final String RESULT_MESSAGE_NAME = "message";
    //成功
    public static final String RESULT_SUCCESS = "000";
    //未登陆
    public static final String RESULT_NO_LOGIN = "504";
    //未绑定手机号
    public static final String RESULT_NO_BIND = "505";
}
