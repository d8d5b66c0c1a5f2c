/*
 * One TV channel entry; showAni starts false and selfType starts at 0.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

public class TVChannel implements Serializable {
    public int id;
    public String title,logo,play_url;
    public boolean showAni = false;
    public int selfType = 0;
}
