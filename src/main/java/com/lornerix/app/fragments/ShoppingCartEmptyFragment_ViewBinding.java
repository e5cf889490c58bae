/*
 * Connects the empty-cart fragment's four view fields to views found by id in the inflated layout,
 * and clears them later. Each lookup requires the view to exist with the expected type, otherwise
 * it throws with a message naming the field. unbind nulls its own target first, so a second call
 * throws instead of running again.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class ShoppingCartEmptyFragment_ViewBinding implements Unbinder {
  private ShoppingCartEmptyFragment target;

  @UiThread
  public ShoppingCartEmptyFragment_ViewBinding(ShoppingCartEmptyFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvGo'", AppCompatTextView.class);
    target.recyclerLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerLike'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartEmptyFragment target = this.target;
    // The target doubles as a used flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvGo = null;
    target.recyclerLike = null;
  }
}
