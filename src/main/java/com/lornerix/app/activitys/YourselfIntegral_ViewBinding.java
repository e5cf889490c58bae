/*
 * Binds YourselfIntegral's seven view fields to the views with matching IDs in its window, and
 * clears all seven on unbind. Each field is looked up on its own, so the order does not matter,
 * but every ID must be present in the layout or construction fails.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class YourselfIntegral_ViewBinding implements Unbinder {
  private YourselfIntegral target;

  @UiThread
  public YourselfIntegral_ViewBinding(YourselfIntegral target) {
    // Searches the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourselfIntegral_ViewBinding(YourselfIntegral target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its type, and names the field in the error
    // if either check fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", AppCompatTextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", AppCompatTextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", AppCompatTextView.class);
    target.tvFreeze = Utils.findRequiredViewAsType(source, R.id.tvFreeze, "field 'tvFreeze'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourselfIntegral target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.tvRecharge = null;
    target.tvWithdraw = null;
    target.tvIntegral = null;
    target.tvFreeze = null;
  }
}
