package org.dravirix.dolphin.tv.ahntv.cn.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Current time as text, e.g. for the "last refreshed" line of a list header.
 */
public class GetTimeUtils {

    /**
     * Local time like "2019-05-20 14:03".
     */
    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }
}
