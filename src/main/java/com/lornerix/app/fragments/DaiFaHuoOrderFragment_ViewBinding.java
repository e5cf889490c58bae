/*
 * Connects DaiFaHuoOrderFragment's single annotated RecyclerView field to its view in the layout,
 * and clears it in unbind.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class DaiFaHuoOrderFragment_ViewBinding implements Unbinder {
  private DaiFaHuoOrderFragment target;

  @UiThread
  public DaiFaHuoOrderFragment_ViewBinding(DaiFaHuoOrderFragment target, View source) {
    this.target = target;

    // Fails at once if recyclerDaiFaHuoOrder is missing or is not a RecyclerView.
    target.recyclerDaiFaHuoOrder = Utils.findRequiredViewAsType(source, R.id.recyclerDaiFaHuoOrder, "field 'recyclerDaiFaHuoOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiFaHuoOrderFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the fragment's reference to the old view.
    target.recyclerDaiFaHuoOrder = null;
  }
}
