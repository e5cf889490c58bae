/*
 * Fills CollectionActivity's eight view fields by finding each id under a source view, and
 * releases them in unbind. The activity reads these fields in its setup and listener code, so
 * binding must come before that code runs.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // With no source view given, views are looked up across the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the message, so a layout missing any of these views fails when binding rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", AppCompatTextView.class);
    target.relativeEdit = Utils.findRequiredViewAsType(source, R.id.relativeEdit, "field 'relativeEdit'", RelativeLayout.class);
    target.checkSel = Utils.findRequiredViewAsType(source, R.id.checkSel, "field 'checkSel'", AppCompatCheckBox.class);
    target.frameDelete = Utils.findRequiredViewAsType(source, R.id.frameDelete, "field 'frameDelete'", FrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerCollection = Utils.findRequiredViewAsType(source, R.id.recyclerCollection, "field 'recyclerCollection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call hits this check and
    // throws; the fields are then nulled so the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.relativeEdit = null;
    target.checkSel = null;
    target.frameDelete = null;
    target.swipeRefresh = null;
    target.recyclerCollection = null;
  }
}
