/*
 * Has no fields, and the constructor body is empty, so creating one has no effects.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LoginOutEvent {
    /*
     * 退出登录
     */
    public LoginOutEvent(){

    }
}
