// Stand-in for blankj utilcode's LogUtils: d(Object...) writes its arguments to the debug log,
// tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        String text;
        if (contents == null) {
            text = "null";
        } else if (contents.length == 1) {
            text = String.valueOf(contents[0]);
        } else {
            text = Arrays.deepToString(contents);
        }
        Log.d(tag, text);
    }
}
