/*
 * EditText that tells a registered listener about the Back key before the input method handles it,
 * for example when the soft keyboard is being closed.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class MyEditText extends AppCompatEditText{
    /**
     * Optional. While it is null, Back goes through without any report.
     */
    private BackListener listener;
    public void setBackListener(BackListener listener) {
        this.listener=listener;
    }

    public interface BackListener {
        void back(TextView textView);
    }
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key action is not checked, so the listener is called for both the down and the up
        // event of one press.
        if (keyCode==KeyEvent.KEYCODE_BACK&&listener!=null){
            System.out.println("onKeyPreIme");
            listener.back(this);
        }
        // Returning false leaves the key to the input method and normal handling, so Back still
        // takes its usual effect.
        return false;
    }
}
