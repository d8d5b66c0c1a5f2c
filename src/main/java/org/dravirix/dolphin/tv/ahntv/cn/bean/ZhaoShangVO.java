/*
 * Holds three public strings, with no accessors or logic; callers set and read the fields
 * directly.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class ZhaoShangVO {
    public String title;
    public String time;
    public String imageUrl;
}
