/*
 * Connects twelve view fields of the cart fragment to views found by id in the given layout, and
 * clears them on unbind. These include a pull-to-refresh container, two checkboxes and two bottom
 * bars. Each lookup throws if the id is absent or the view has another type, with the message
 * naming the field, so the layout must contain all twelve ids. After unbind the fragment's fields
 * are null, so code that touches them later fails with a null dereference.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", AppCompatTextView.class);
    target.checkSel = Utils.findRequiredViewAsType(source, R.id.checkSel, "field 'checkSel'", AppCompatCheckBox.class);
    target.checkEditSel = Utils.findRequiredViewAsType(source, R.id.checkEditSel, "field 'checkEditSel'", AppCompatCheckBox.class);
    target.recyclerShoppingCart = Utils.findRequiredViewAsType(source, R.id.recyclerShoppingCart, "field 'recyclerShoppingCart'", RecyclerView.class);
    target.relativeEditBottom = Utils.findRequiredViewAsType(source, R.id.relativeEditBottom, "field 'relativeEditBottom'", RelativeLayout.class);
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relativeBottom, "field 'relativeBottom'", RelativeLayout.class);
    target.frameDel = Utils.findRequiredViewAsType(source, R.id.frameDel, "field 'frameDel'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields are nulled on the
    // captured fragment even though the binding no longer refers to it; a second call finds null
    // and throws.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvOption = null;
    target.tvBalance = null;
    target.checkSel = null;
    target.checkEditSel = null;
    target.recyclerShoppingCart = null;
    target.relativeEditBottom = null;
    target.relativeBottom = null;
    target.frameDel = null;
    target.tvPrice = null;
    target.refreshLayout = null;
  }
}
