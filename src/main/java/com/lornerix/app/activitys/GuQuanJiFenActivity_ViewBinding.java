/*
 * Assigns GuQuanJiFenActivity's four bound views by looking each one up by id in a root view;
 * unbind clears them again so the activity no longer holds them.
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

public class GuQuanJiFenActivity_ViewBinding implements Unbinder {
  private GuQuanJiFenActivity target;

  @UiThread
  public GuQuanJiFenActivity_ViewBinding(GuQuanJiFenActivity target) {
    // The decor view is the root, so the lookups need the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuQuanJiFenActivity_ViewBinding(GuQuanJiFenActivity target, View source) {
    this.target = target;

    // Fails, naming the field, if the id is absent or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvGuQuanJiFen = Utils.findRequiredViewAsType(source, R.id.tvGuQuanJiFen, "field 'tvGuQuanJiFen'", AppCompatTextView.class);
    target.tvRepurchaseRecord = Utils.findRequiredViewAsType(source, R.id.tvRepurchaseRecord, "field 'tvRepurchaseRecord'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuQuanJiFenActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvGuQuanJiFen = null;
    target.tvRepurchaseRecord = null;
  }
}
