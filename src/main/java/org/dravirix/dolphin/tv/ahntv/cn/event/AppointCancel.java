/*
 * Has no data, so an instance signals something only through its type.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class AppointCancel {
    public AppointCancel(){

    }
}
