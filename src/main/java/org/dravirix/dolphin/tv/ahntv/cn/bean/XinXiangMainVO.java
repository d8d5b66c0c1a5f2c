/*
 * Holds four public strings, with no accessors or logic; callers set and read the fields directly.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class XinXiangMainVO {
    public String name;
    public String content;
    public String mTime;
    public String huifu_content;
}
