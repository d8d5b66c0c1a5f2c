/*
 * Binds the weather detail screen's views into fields of the target activity and clears them
 * again. The constructor looks up each view by resource id under a root view and stores it in a
 * field of the activity. unbind() later sets every one of those fields to null. unbind() works
 * only once per binding instance.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WeatherDetialActivity_ViewBinding implements Unbinder {
  private WeatherDetialActivity target;

  @UiThread
  public WeatherDetialActivity_ViewBinding(WeatherDetialActivity target) {
    // The activity's decor view is the root that is searched, so the activity's content view must
    // already be set before this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherDetialActivity_ViewBinding(WeatherDetialActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing under the root or the view has
    // another type. The quoted field name is the label the library uses in that failure message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvNowWd = Utils.findRequiredViewAsType(source, R.id.tv_now_wd, "field 'tvNowWd'", TextView.class);
    // This field is found without a type check, so it receives a plain View whatever widget the
    // layout uses for this id.
    target.tv1 = Utils.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tvSd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tvSd'", TextView.class);
    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tv_fabu_time, "field 'tvFabuTime'", TextView.class);
    target.tvOneXq = Utils.findRequiredViewAsType(source, R.id.tv_one_xq, "field 'tvOneXq'", TextView.class);
    target.tvOneTq = Utils.findRequiredViewAsType(source, R.id.tv_one_tq, "field 'tvOneTq'", TextView.class);
    target.tvOneWd = Utils.findRequiredViewAsType(source, R.id.tv_one_wd, "field 'tvOneWd'", TextView.class);
    target.tvTwoXq = Utils.findRequiredViewAsType(source, R.id.tv_two_xq, "field 'tvTwoXq'", TextView.class);
    target.tvTwoTq = Utils.findRequiredViewAsType(source, R.id.tv_two_tq, "field 'tvTwoTq'", TextView.class);
    target.tvTwoWd = Utils.findRequiredViewAsType(source, R.id.tv_two_wd, "field 'tvTwoWd'", TextView.class);
    target.tvThreeXq = Utils.findRequiredViewAsType(source, R.id.tv_three_xq, "field 'tvThreeXq'", TextView.class);
    target.tvThreeTq = Utils.findRequiredViewAsType(source, R.id.tv_three_tq, "field 'tvThreeTq'", TextView.class);
    target.tvThreeWd = Utils.findRequiredViewAsType(source, R.id.tv_three_wd, "field 'tvThreeWd'", TextView.class);
    target.tvFourXq = Utils.findRequiredViewAsType(source, R.id.tv_four_xq, "field 'tvFourXq'", TextView.class);
    target.tvFourTq = Utils.findRequiredViewAsType(source, R.id.tv_four_tq, "field 'tvFourTq'", TextView.class);
    target.tvFourWd = Utils.findRequiredViewAsType(source, R.id.tv_four_wd, "field 'tvFourWd'", TextView.class);
    target.tvTqType = Utils.findRequiredViewAsType(source, R.id.tv_tq_type, "field 'tvTqType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetialActivity target = this.target;
    // A binding can be cleared only once: the first call nulls the target, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity even if a later step fails.
    this.target = null;

    // Nulling every bound field stops the activity from holding view references after unbind. Any
    // code that reads these fields afterwards gets null.
    target.imgBack = null;
    target.tvNowWd = null;
    target.tv1 = null;
    target.tvSd = null;
    target.tvRq = null;
    target.tvFabuTime = null;
    target.tvOneXq = null;
    target.tvOneTq = null;
    target.tvOneWd = null;
    target.tvTwoXq = null;
    target.tvTwoTq = null;
    target.tvTwoWd = null;
    target.tvThreeXq = null;
    target.tvThreeTq = null;
    target.tvThreeWd = null;
    target.tvFourXq = null;
    target.tvFourTq = null;
    target.tvFourWd = null;
    target.tvTqType = null;
  }
}
