/*
 * Connects the activity's nine view fields to the views with matching ids, and clears them again.
 * The one-argument constructor searches from the window's decor view; the two-argument one looks
 * up each id under the given root and writes the typed view straight into the activity's
 * package-visible field. unbind nulls every field and the stored target, so it works once per
 * binding.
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

public class CreateDeliverAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared.
   */
  private CreateDeliverAddressActivity target;

  @UiThread
  public CreateDeliverAddressActivity_ViewBinding(CreateDeliverAddressActivity target) {
    // The decor view is the root of the whole window, so any view in the set layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDeliverAddressActivity_ViewBinding(CreateDeliverAddressActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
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
    CreateDeliverAddressActivity target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the binding no longer holds the activity.
    this.target = null;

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
