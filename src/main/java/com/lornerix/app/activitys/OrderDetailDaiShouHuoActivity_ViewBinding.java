/*
 * Connects OrderDetailDaiShouHuoActivity's @BindView fields to the views in its layout, and
 * releases them later. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument constructor looks up each id in source and casts the view to the
 * field's type. unbind then nulls the same eight fields, and ButterKnife.bind(this) in the
 * activity's setup is what reaches this class.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderDetailDaiShouHuoActivity_ViewBinding implements Unbinder {
  private OrderDetailDaiShouHuoActivity target;

  @UiThread
  public OrderDetailDaiShouHuoActivity_ViewBinding(OrderDetailDaiShouHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailDaiShouHuoActivity_ViewBinding(OrderDetailDaiShouHuoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field description appears in that error message, which tells a
    // maintainer which binding failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.tvOrderLogistic = Utils.findRequiredViewAsType(source, R.id.tvOrderLogistic, "field 'tvOrderLogistic'", AppCompatTextView.class);
    target.tvConfirmShouHuo = Utils.findRequiredViewAsType(source, R.id.tvConfirmShouHuo, "field 'tvConfirmShouHuo'", AppCompatTextView.class);
    target.relativeLogistics = Utils.findRequiredViewAsType(source, R.id.relativeLogistics, "field 'relativeLogistics'", RelativeLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailDaiShouHuoActivity target = this.target;
    // A second unbind call fails here, because the first call clears target before nulling the
    // fields, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBugAgain = null;
    target.tvOrderLogistic = null;
    target.tvConfirmShouHuo = null;
    target.relativeLogistics = null;
    target.tvCopy = null;
    target.recyclerProduct = null;
  }
}
