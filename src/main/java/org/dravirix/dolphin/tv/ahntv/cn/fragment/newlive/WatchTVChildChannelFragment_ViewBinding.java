/*
 * Connects WatchTVChildChannelFragment's mRecyclerView to the list view and sends taps on
 * rl_goto_comment to onViewClick through a debounced listener. rl_goto_comment has no field, so
 * the binding keeps that view itself in order to detach the listener in unbind. unbind can run
 * only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WatchTVChildChannelFragment_ViewBinding implements Unbinder {
	private WatchTVChildChannelFragment target;

	/**
	 * The only reference to the clicked view, since the fragment keeps no field for it.
	 */
	private View view2131231104;

	@UiThread
	public WatchTVChildChannelFragment_ViewBinding(final WatchTVChildChannelFragment target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
		// The description names only the method, because no field is bound to this view.
		view = Utils.findRequiredView(source, R.id.rl_goto_comment, "method 'onViewClick'");
		view2131231104 = view;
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
		WatchTVChildChannelFragment target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;

		// Detaching the listener stops the view from keeping the fragment reachable.
		view2131231104.setOnClickListener(null);
		view2131231104 = null;
	}
}
