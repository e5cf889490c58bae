/*
 * Connects JiamengApplyActivity's 11 view fields (text views, edit texts and a check box) to views
 * in its layout and releases them. Construction looks each view up by id and expected class under
 * the given root, or under the window's decor view. unbind clears the stored target and then every
 * field, and a repeated unbind throws IllegalStateException.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class JiamengApplyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private JiamengApplyActivity target;

  @UiThread
  public JiamengApplyActivity_ViewBinding(JiamengApplyActivity target) {
    // The activity's content view must already be set, because lookups start at the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiamengApplyActivity_ViewBinding(JiamengApplyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception whose message includes the
    // quoted field text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvAgentsType = Utils.findRequiredViewAsType(source, R.id.tvAgentsType, "field 'tvAgentsType'", AppCompatTextView.class);
    target.tvAgentsArea = Utils.findRequiredViewAsType(source, R.id.tvAgentsArea, "field 'tvAgentsArea'", AppCompatTextView.class);
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", AppCompatCheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", AppCompatTextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", AppCompatTextView.class);
    // The four edit fields are bound as AppCompatEditText and the protocol box as
    // AppCompatCheckBox, so the layout must use those classes or their subclasses.
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.editRealName, "field 'editRealName'", AppCompatEditText.class);
    target.editIDCard = Utils.findRequiredViewAsType(source, R.id.editIDCard, "field 'editIDCard'", AppCompatEditText.class);
    target.editBankCard = Utils.findRequiredViewAsType(source, R.id.editBankCard, "field 'editBankCard'", AppCompatEditText.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'editInfo'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiamengApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the activity object lives on.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAgentsType = null;
    target.tvAgentsArea = null;
    target.checkProtocol = null;
    target.tvProtocol = null;
    target.tvApply = null;
    target.editRealName = null;
    target.editIDCard = null;
    target.editBankCard = null;
    target.editInfo = null;
  }
}
