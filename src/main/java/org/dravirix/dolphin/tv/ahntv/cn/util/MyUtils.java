package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dravirix.dolphin.tv.ahntv.cn.bean.User;

/**
 * Helpers shared by the screens: the signed-in user kept on the device, the loading dialog,
 * input and text helpers.
 */
public class MyUtils {

    private static final String USER_SP_NAME = "ahntv_user";
    private static final String USER_KEY = "current_user";

    /**
     * Blue used for highlighted parts of list texts.
     */
    private static final int BLUE = Color.parseColor("#3b8ee8");

    /**
     * The stored user, never null. Before any login (or after logout) it is an empty User whose
     * token is empty, which is how every screen tells that nobody is logged in. Each call reads a
     * fresh copy; changes are kept only through refreshLocalUser.
     */
    public static User getCurrentUser(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(USER_KEY, "");
        User user = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                user = new Gson().fromJson(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Saves the user as the current one. Its token is also stored under SPConstans.SP_TOKEN,
     * where the request headers read it, so a logout that blanks the token ends both.
     */
    public static void refreshLocalUser(User user, Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(USER_KEY, new Gson().toJson(user)).commit();
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, user.token == null ? "" : user.token);
    }

    /**
     * A non-cancelable loading dialog with a spinner and the given text. It is only built here;
     * the caller shows and dismisses it.
     */
    public static Dialog createDialog(Context context, String content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(DensityUtils.dp2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                DensityUtils.dp2px(context, 40), DensityUtils.dp2px(context, 40)));

        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtils.dp2px(context, 10);
        layout.addView(textView, textParams);

        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void closeInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The field's text with leading and trailing spaces removed; "" when empty.
     */
    public static String getEditTextContent(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * Byte count as text: under 1 KB as bytes ("0.0Byte", "512.0Byte"), above that in KB, MB, GB
     * or TB with two decimals ("1.50MB").
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(Double.toString(teraBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Height of the status bar in pixels, 0 if the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Whether the url answers with HTTP 200. It opens a connection, so it must run off the main
     * thread. A malformed url or a network failure gives false.
     */
    public static boolean canUseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Wraps an article body (an HTML fragment) into a page for a WebView: device-width viewport,
     * pictures and videos scaled down to the screen width, long words wrapped.
     */
    public static String getNewContent(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta charset=\"utf-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        sb.append("<style>");
        sb.append("body{margin:0;padding:0;word-wrap:break-word;word-break:break-all;}");
        sb.append("img,video,iframe{max-width:100% !important;height:auto !important;}");
        sb.append("</style>");
        sb.append("</head><body>");
        sb.append(content == null ? "" : content);
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Colours the last blueText.length() characters of builder blue (the "...全文" or
     * "...点击查看更多" that the caller appended) and shows builder in textView.
     */
    public static void setLanText(TextView textView, String blueText, SpannableStringBuilder builder) {
        int end = builder.length();
        int start = Math.max(0, end - blueText.length());
        builder.setSpan(new ForegroundColorSpan(BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Colours the first occurrence of blueText inside builder blue (e.g. the programme title of a
     * live reminder) and shows builder in textView. Nothing is coloured when it does not occur.
     */
    public static void setBlueText(TextView textView, String blueText, SpannableStringBuilder builder) {
        String text = String.valueOf(blueText);
        int start = builder.toString().indexOf(text);
        if (start >= 0 && text.length() > 0) {
            builder.setSpan(new ForegroundColorSpan(BLUE), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
