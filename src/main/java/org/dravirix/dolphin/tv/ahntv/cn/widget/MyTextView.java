/*
 * TextView that wraps its own text by measuring characters with its paint against the view's inner
 * width and inserting explicit newlines. setAdaptiveText shows the raw text first, because the
 * wrapping step reads the text back from the view, then replaces it with the wrapped result. The
 * width comes from the last layout, so the result depends on the view having been laid out.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setAdaptiveText(String str){
        setText(str);
        str=adaptiveText(this);
        setText(str);
    }
    private String adaptiveText(TextView mTextView){
        String mStr=mTextView.getText().toString();
        Paint p=mTextView.getPaint();
        // Before layout the width is 0, so this is zero or negative and every character ends up on
        // its own line.
        int maxWidth=mTextView.getWidth()-mTextView.getPaddingLeft()-mTextView.getPaddingRight();
        // Carriage returns are dropped so that CRLF breaks become single newlines before
        // splitting.
        mStr=mStr.replaceAll("\r","");
        String[] mStrArr=mStr.split("\n");
        StringBuilder sbBuilder=new StringBuilder();
        for(String ms:mStrArr){
            if(p.measureText(ms)>maxWidth){
                float len=0;
                for (int i = 0; i != ms.length(); i++) {
                    char charAt = ms.charAt(i);
                    float charWidth = p.measureText(String.valueOf(charAt));
                    len += charWidth;
                    // len == charWidth keeps at least one character per line even when it alone is
                    // too wide. Without it, the retry would loop forever. Example: max 50 and
                    // characters 20 wide. Two fit (40), the third makes 60, so a newline is added,
                    // len resets and i-- retries that character on the new line.
                    if (len <= maxWidth || len == charWidth) {
                        sbBuilder.append(charAt);
                    }else {
                        sbBuilder.append("\n");
                        len=0;
                        i--;
                    }
                }
            }else {
                sbBuilder.append(ms);
            }
            // Every source line gets a trailing newline; the last one is cut off by the substring
            // below.
            sbBuilder.append("\n");
        }
        return sbBuilder.length()>0 ? sbBuilder.substring(0, sbBuilder.length()-1) : "";
    }
}
