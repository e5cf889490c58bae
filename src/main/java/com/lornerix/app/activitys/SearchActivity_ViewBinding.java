/*
 * Connects SearchActivity's search box, cancel label and two lists to views found by id, and nulls
 * those four fields again on unbind. Lookups are required and typed, so a layout missing one of
 * the ids, or holding a different view class under it, fails during binding.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root view, the lookups search under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", AppCompatEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
    target.recyclerHotSearch = Utils.findRequiredViewAsType(source, R.id.recyclerHotSearch, "field 'recyclerHotSearch'", RecyclerView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recyclerHistory, "field 'recyclerHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag; nulling it before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.tvCancel = null;
    target.recyclerHotSearch = null;
    target.recyclerHistory = null;
  }
}
