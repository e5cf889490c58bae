/*
 * Binds the six views of OrderDetailCloseActivity onto its fields, from the decor view or a given
 * root; these include the product RecyclerView and the background image. Each lookup fails at bind
 * time with an error naming the field when the id is missing or the view is of another class.
 * unbind may run once: it clears the stored activity first, then nulls all six fields so the
 * activity keeps no views.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderDetailCloseActivity_ViewBinding implements Unbinder {
  private OrderDetailCloseActivity target;

  @UiThread
  public OrderDetailCloseActivity_ViewBinding(OrderDetailCloseActivity target) {
    // The decor view covers the whole window, so the content view must already be set.
    // ButterKnife.bind(this) in setup runs after setContentView, which meets this requirement.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCloseActivity_ViewBinding(OrderDetailCloseActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tvDelOrder, "field 'tvDelOrder'", AppCompatTextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", AppCompatImageView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDelOrder = null;
    target.ivBg = null;
    target.tvBugAgain = null;
    target.recyclerProduct = null;
  }
}
