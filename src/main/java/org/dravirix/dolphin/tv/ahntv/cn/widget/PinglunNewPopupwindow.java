package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IClickCallBack;

/**
 * The comment box of the live pages: a full-width bar at the bottom with an input field and a
 * send button, lifted above the soft keyboard. The send button only calls the listener; reading,
 * checking and sending the text is the caller's job. When the fragment is a
 * MyEditText.BackListener, back pressed in the field goes to it.
 */
public class PinglunNewPopupwindow extends PopupWindow {

    private MyEditText et_pinglun_dongtaixiangqing;
    private IClickCallBack myCallLister;

    public PinglunNewPopupwindow(Fragment fragment) {
        super(fragment.getActivity());
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popup_pinglun_new, null);
        et_pinglun_dongtaixiangqing = (MyEditText) contentView.findViewById(R.id.et_pinglun_dongtaixiangqing);
        TextView tvSend = (TextView) contentView.findViewById(R.id.tv_pinglun_send);
        if (fragment instanceof MyEditText.BackListener) {
            et_pinglun_dongtaixiangqing.setBackListener((MyEditText.BackListener) fragment);
        }
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallLister != null) {
                    myCallLister.onMyClick();
                }
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the field can take the keyboard; touches outside dismiss the box.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public EditText getEt_pinglun_dongtaixiangqing() {
        return et_pinglun_dongtaixiangqing;
    }

    public void setMyCallLister(IClickCallBack myCallLister) {
        this.myCallLister = myCallLister;
    }

    /**
     * Empties the input field.
     */
    public void clearContent() {
        et_pinglun_dongtaixiangqing.setText("");
    }
}
