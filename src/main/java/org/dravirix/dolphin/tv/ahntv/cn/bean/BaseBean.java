/*
 * Base for response beans; every subclass inherits message and resultCode.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String message;
    public String resultCode;
}
