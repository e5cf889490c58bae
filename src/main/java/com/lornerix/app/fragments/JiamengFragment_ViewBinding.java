/*
 * Binds the twelve view fields of JiamengFragment from an inflated view and later clears them. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same twelve fields so the fragment stops holding those views. The binding keeps its target
 * only between these two calls.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class JiamengFragment_ViewBinding implements Unbinder {
  private JiamengFragment target;

  @UiThread
  public JiamengFragment_ViewBinding(JiamengFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the source view,
    // so every id here must exist in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", AppCompatTextView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scrollContent, "field 'scrollContent'", ScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvProtocolTitle = Utils.findRequiredViewAsType(source, R.id.tvProtocolTitle, "field 'tvProtocolTitle'", AppCompatTextView.class);
    target.linearState = Utils.findRequiredViewAsType(source, R.id.linearState, "field 'linearState'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", AppCompatTextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", AppCompatTextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", AppCompatImageView.class);
    target.linearExplanation = Utils.findRequiredViewAsType(source, R.id.linearExplanation, "field 'linearExplanation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiamengFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvOption = null;
    target.tvApply = null;
    target.scrollContent = null;
    target.tvContent = null;
    target.tvProtocolTitle = null;
    target.linearState = null;
    target.tvState = null;
    target.tvReason = null;
    target.ivState = null;
    target.linearExplanation = null;
  }
}
