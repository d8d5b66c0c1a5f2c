/*
 * ClickableSpan drawn in the paint's link colour without an underline. Its onClick is empty, so
 * tapping it does nothing unless a subclass overrides it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {


        ds.setColor(ds.linkColor);//设置超链接的颜色
        ds.setUnderlineText(false); // 去掉下划线
    }

    @Override
    public void onClick(View widget) {

    }
}
