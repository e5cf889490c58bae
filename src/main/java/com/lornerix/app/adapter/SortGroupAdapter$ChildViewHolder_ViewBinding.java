/*
 * Links the colour tip and name fields of a SortGroupAdapter.ChildViewHolder to views in its row,
 * and releases them on unbind.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class SortGroupAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SortGroupAdapter.ChildViewHolder target;

  @UiThread
  public SortGroupAdapter$ChildViewHolder_ViewBinding(SortGroupAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // The tip is looked up as a plain View with no cast, while the name must be an
    // AppCompatTextView. Either lookup fails with the quoted field name if its id is absent.
    target.viewColorTip = Utils.findRequiredView(source, R.id.viewColorTip, "field 'viewColorTip'");
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tvSortName, "field 'tvSortName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortGroupAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColorTip = null;
    target.tvSortName = null;
  }
}
