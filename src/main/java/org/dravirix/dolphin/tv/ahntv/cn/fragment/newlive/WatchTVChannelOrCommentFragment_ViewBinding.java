/*
 * Connects WatchTVChannelOrCommentFragment's magicIndicator and mViewPager fields to views in the
 * inflated layout. unbind nulls them again. Both views are required: a missing id makes
 * construction throw. A second unbind fails because target is already null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WatchTVChannelOrCommentFragment_ViewBinding implements Unbinder {
	private WatchTVChannelOrCommentFragment target;

	@UiThread
	public WatchTVChannelOrCommentFragment_ViewBinding(WatchTVChannelOrCommentFragment target, View source) {
		this.target = target;

		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WatchTVChannelOrCommentFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.magicIndicator = null;
		target.mViewPager = null;
	}
}
