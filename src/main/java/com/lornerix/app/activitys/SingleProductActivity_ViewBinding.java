/*
 * Looks up the four views SingleProductActivity uses (back icon, title, banner and product list)
 * and stores them in its fields; unbind() sets them back to null.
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
import com.youth.banner.Banner;

/**
 * Wires the bound fields of SingleProductActivity to their views by id.
 */
public class SingleProductActivity_ViewBinding implements Unbinder {
  private SingleProductActivity target;

  @UiThread
  public SingleProductActivity_ViewBinding(SingleProductActivity target) {
    // Searches the whole window from its decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleProductActivity_ViewBinding(SingleProductActivity target, View source) {
    this.target = target;

    // Unlike the other screens' bindings, the back and title views are found under the snake_case
    // ids iv_back and tv_title, so the layout must use those names.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerNewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerNewProduct, "field 'recyclerNewProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleProductActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.banner = null;
    target.recyclerNewProduct = null;
  }
}
