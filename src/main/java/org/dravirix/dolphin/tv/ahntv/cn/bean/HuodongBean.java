/*
 * Holds a two-field server status, message and resultCode, each with a plain getter and setter;
 * both start null until a setter runs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class HuodongBean {
    private String message;
    private String resultCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
