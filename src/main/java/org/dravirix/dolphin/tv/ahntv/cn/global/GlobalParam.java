/*
 * Holds two mutable static integers shared across the process, both starting at -1.
 */
package org.dravirix.dolphin.tv.ahntv.cn.global;

public class GlobalParam {
    public static int num = -1;
    public static int num2 = -1;

}
