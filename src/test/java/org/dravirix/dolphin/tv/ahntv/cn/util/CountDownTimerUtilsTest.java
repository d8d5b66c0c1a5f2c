/*
 * Checks that CountDownTimerUtils makes a resend button unclickable while it counts down, with a
 * seconds-left text, and restores it with a fixed prompt once the count ends. It runs on
 * Robolectric's main looper and moves its clock by hand.
 */
package org.dravirix.dolphin.tv.ahntv.cn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {

    @Test
    public void resendButtonIsDisabledWhileCountingAndEnabledWhenDone() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setClickable(true);
        new CountDownTimerUtils(button, 60000, 1000).start();
        // 1.5 s in, one tick of the 60 s, 1 s-interval timer has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().endsWith("秒后可重发"));
        // This brings the total to 61.5 s, past the 60 s length, so the finish callback has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isClickable());
        assertEquals("重新获取验证码", button.getText().toString());
    }
}
