package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a resend-code button: it is disabled while the timer counts down and enabled again when
 * the timer finishes.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }



    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so a tick at 59,999 ms shows 59 seconds.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        // Clickable is set back only here. If the timer is cancelled, onFinish is not called and
        // the view stays unclickable.
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
