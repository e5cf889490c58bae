/*
 * Connects the picture and name fields of a SortAdapter.ChildViewHolder to views in its row, and
 * clears them on unbind.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class SortAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ChildViewHolder target;

  @UiThread
  public SortAdapter$ChildViewHolder_ViewBinding(SortAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Both views are required: a missing id or a mismatched class makes the lookup fail with a
    // message naming the quoted field.
    target.ivSortPic = Utils.findRequiredViewAsType(source, R.id.ivSortPic, "field 'ivSortPic'", AppCompatImageView.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tvSortName, "field 'tvSortName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw from the check above.
    this.target = null;

    target.ivSortPic = null;
    target.tvSortName = null;
  }
}
