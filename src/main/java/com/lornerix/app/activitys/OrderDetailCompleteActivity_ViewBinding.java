/*
 * Fills the six view fields of OrderDetailCompleteActivity from the window's decor view or a
 * supplied root: the back button, the title, the buy-again and copy buttons, the logistics row and
 * the product list. A missing id or a view of the wrong class stops binding with an error that
 * names the field. unbind is single-use: it nulls the stored activity first, so a repeat call
 * throws, and then clears each of the six fields.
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

public class OrderDetailCompleteActivity_ViewBinding implements Unbinder {
  private OrderDetailCompleteActivity target;

  @UiThread
  public OrderDetailCompleteActivity_ViewBinding(OrderDetailCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCompleteActivity_ViewBinding(OrderDetailCompleteActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);
    // relativeLogistics must be a RelativeLayout in the layout, since it is cast to that class.
    // The other views are AppCompat widgets or the RecyclerView.
    target.relativeLogistics = Utils.findRequiredViewAsType(source, R.id.relativeLogistics, "field 'relativeLogistics'", RelativeLayout.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBugAgain = null;
    target.tvCopy = null;
    target.relativeLogistics = null;
    target.recyclerProduct = null;
  }
}
