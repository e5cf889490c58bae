/*
 * Fills BindBankActivity's seven annotated view fields by looking each one up by id, and nulls
 * them on unbind. The one-argument constructor searches the window's decor view. A binding can be
 * unbound once; a second call throws.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.lornerix.app.widget.BandCardEditText;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // The decor view holds the content from setContentView, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // quoted field in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", AppCompatEditText.class);
    // The layout must declare BandCardEditText or a subclass here, or the type check fails.
    target.editBankNo = Utils.findRequiredViewAsType(source, R.id.editBankNo, "field 'editBankNo'", BandCardEditText.class);
    target.linearBankName = Utils.findRequiredViewAsType(source, R.id.linearBankName, "field 'linearBankName'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", AppCompatTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editUserName = null;
    target.editBankNo = null;
    target.linearBankName = null;
    target.tvBankName = null;
    target.tvSubmit = null;
  }
}
