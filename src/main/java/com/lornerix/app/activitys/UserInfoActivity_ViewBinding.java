/*
 * Binds UserInfoActivity's view fields to the views with matching IDs, and clears them again. The
 * constructor looks up each ID in a source view, checks its type and assigns it to the activity's
 * package-private field. unbind sets the same 17 fields back to null, and it may run only once per
 * binding.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which marks the binding as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, taken from the description
    // string, if the ID is missing from the layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.relativeAvatar = Utils.findRequiredViewAsType(source, R.id.relativeAvatar, "field 'relativeAvatar'", RelativeLayout.class);
    target.relativeRealName = Utils.findRequiredViewAsType(source, R.id.relativeRealName, "field 'relativeRealName'", RelativeLayout.class);
    target.relativeNickName = Utils.findRequiredViewAsType(source, R.id.relativeNickName, "field 'relativeNickName'", RelativeLayout.class);
    target.relativeAlipay = Utils.findRequiredViewAsType(source, R.id.relativeAlipay, "field 'relativeAlipay'", RelativeLayout.class);
    target.relativeBank = Utils.findRequiredViewAsType(source, R.id.relativeBank, "field 'relativeBank'", RelativeLayout.class);
    target.relativeSex = Utils.findRequiredViewAsType(source, R.id.relativeSex, "field 'relativeSex'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", AppCompatTextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", AppCompatTextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tvAlipay, "field 'tvAlipay'", AppCompatTextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", AppCompatTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", AppCompatImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", AppCompatTextView.class);
    target.relativeLevel = Utils.findRequiredViewAsType(source, R.id.relativeLevel, "field 'relativeLevel'", RelativeLayout.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tvLevelName, "field 'tvLevelName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is cleared first, so a second unbind call hits this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any later use of these
    // fields in the activity meets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.relativeAvatar = null;
    target.relativeRealName = null;
    target.relativeNickName = null;
    target.relativeAlipay = null;
    target.relativeBank = null;
    target.relativeSex = null;
    target.ivAvatar = null;
    target.tvRealName = null;
    target.tvNickName = null;
    target.tvAlipay = null;
    target.tvBank = null;
    target.ivLevel = null;
    target.tvSex = null;
    target.relativeLevel = null;
    target.tvLevelName = null;
  }
}
