/*
 * Looks up thirteen views of a HuDongDetialActivity by id, assigns them to its fields, and on
 * unbind sets each of those fields back to null. No listeners are attached here. The one-argument
 * constructor searches the activity's decor view, so the content view has to be set first. The
 * two-argument form lets a caller supply any root that contains all thirteen ids; a single missing
 * id or wrong type makes construction throw.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.xlistview.XListView2;

public class HuDongDetialActivity_ViewBinding implements Unbinder {
  private HuDongDetialActivity target;

  @UiThread
  public HuDongDetialActivity_ViewBinding(HuDongDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuDongDetialActivity_ViewBinding(HuDongDetialActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imgRepot = Utils.findRequiredViewAsType(source, R.id.img_repot, "field 'imgRepot'", ImageView.class);
    target.linar1 = Utils.findRequiredViewAsType(source, R.id.linar1, "field 'linar1'", LinearLayout.class);
    // Uses findRequiredView without a type, so the field receives a plain View and no class check
    // is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The expected class is XListView2, so the xListView id in the layout must hold that widget
    // type or construction throws.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView2.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.linearCollect = Utils.findRequiredViewAsType(source, R.id.linear_collect, "field 'linearCollect'", LinearLayout.class);
    // btnSend is bound as a TextView, so any subclass of TextView in the layout, such as a Button,
    // also passes the type check.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    // The field named linear must be a RelativeLayout, unlike the LinearLayout fields above, or
    // the type check fails.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuDongDetialActivity target = this.target;
    // Calling unbind twice throws rather than nulling fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgRepot = null;
    target.linar1 = null;
    target.view = null;
    target.xListView = null;
    target.etComment = null;
    target.tvCommentNum = null;
    target.tvCollectNum = null;
    target.tvShareNum = null;
    target.linearCollect = null;
    target.btnSend = null;
    target.linearComment = null;
    target.linear = null;
  }
}
