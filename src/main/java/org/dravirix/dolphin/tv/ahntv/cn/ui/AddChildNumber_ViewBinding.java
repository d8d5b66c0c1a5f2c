/*
 * Wires AddChildNumber to its layout. It looks up et_biabma and iv_clear by id and stores them in
 * the activity's fields. It also installs debouncing click listeners on iv_clear, rl_back and
 * tv_save, and all three forward to onViewClick. The clicked views are kept in fields so that
 * unbind can detach their listeners and release every reference.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class AddChildNumber_ViewBinding implements Unbinder {

    private AddChildNumber target;

    private View view2131230895;

    private View view2131231100;

    private View view2131231324;

    @UiThread
    public AddChildNumber_ViewBinding(AddChildNumber addChildNumber) {
        // Uses the window's decor view as the root for every lookup.
        this(addChildNumber, addChildNumber.getWindow().getDecorView());
    }

    @UiThread
    public AddChildNumber_ViewBinding(final AddChildNumber target, View source) {
        this.target = target;

        View view;
        target.et_biabma = Utils.findRequiredViewAsType(source, R.id.et_biabma, "field 'et_biabma'", EditText.class);
        // iv_clear is both a bound field and a click target, so it is found once, cast for the
        // field, and then kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131230895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
        view2131231100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
        view2131231324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddChildNumber target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_biabma = null;
        target.iv_clear = null;

        // Removing the listeners drops the anonymous listeners, which hold the target activity.
        view2131230895.setOnClickListener(null);
        view2131230895 = null;
        view2131231100.setOnClickListener(null);
        view2131231100 = null;
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
    }
}
