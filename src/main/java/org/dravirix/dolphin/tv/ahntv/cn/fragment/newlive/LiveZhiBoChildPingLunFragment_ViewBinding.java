/*
 * Connects LiveZhiBoChildPingLunFragment's fields to the views in an inflated layout and sends
 * taps on linear_bottom_use to the fragment's onViewClick through a debounced listener. The
 * constructor finds every view and sets the listener. unbind later clears all the fields and
 * detaches that listener. It can run only once per binding.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class LiveZhiBoChildPingLunFragment_ViewBinding implements Unbinder {
	private LiveZhiBoChildPingLunFragment target;

	/**
	 * Holds the view that got the click listener, so unbind can detach it.
	 */
	private View view2131230942;

	@UiThread
	public LiveZhiBoChildPingLunFragment_ViewBinding(final LiveZhiBoChildPingLunFragment target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
		// The description names both the field and the click method, because this single lookup
		// serves both of them. A required view that is missing makes the lookup throw.
		view = Utils.findRequiredView(source, R.id.linear_bottom_use, "field 'linear_bottom_use' and method 'onViewClick'");
		target.linear_bottom_use = Utils.castView(view, R.id.linear_bottom_use, "field 'linear_bottom_use'", LinearLayout.class);
		view2131230942 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.tv_pinglun_total_count = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_total_count, "field 'tv_pinglun_total_count'", TextView.class);
		target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveZhiBoChildPingLunFragment target = this.target;
		// Calling unbind a second time fails here, because the first call already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.linear_bottom_use = null;
		target.tv_pinglun_total_count = null;
		target.ll_main = null;
		target.mPtrFrameLayout = null;

		// Removes the listener so the view no longer points back to the fragment.
		view2131230942.setOnClickListener(null);
		view2131230942 = null;
	}
}
