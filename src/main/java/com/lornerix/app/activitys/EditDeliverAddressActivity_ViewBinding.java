/*
 * Looks up each view field of EditDeliverAddressActivity by its ID and stores it, then sets every
 * one back to null when unbound.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class EditDeliverAddressActivity_ViewBinding implements Unbinder {
  private EditDeliverAddressActivity target;

  @UiThread
  public EditDeliverAddressActivity_ViewBinding(EditDeliverAddressActivity target) {
    // Searches from the window's decor view, so the layout must be set first, as setup does before
    // calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeliverAddressActivity_ViewBinding(EditDeliverAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails if its ID is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", AppCompatEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", AppCompatEditText.class);
    target.relativeArea = Utils.findRequiredViewAsType(source, R.id.relativeArea, "field 'relativeArea'", RelativeLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", AppCompatTextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", AppCompatEditText.class);
    target.switchAddress = Utils.findRequiredViewAsType(source, R.id.switchAddress, "field 'switchAddress'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeliverAddressActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, in the same set the constructor filled, so the activity no longer
    // holds its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.editName = null;
    target.editPhone = null;
    target.relativeArea = null;
    target.tvArea = null;
    target.editAddress = null;
    target.switchAddress = null;
  }
}
