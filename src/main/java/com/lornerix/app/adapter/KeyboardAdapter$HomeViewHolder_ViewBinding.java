/*
 * ButterKnife binder for KeyboardAdapter.HomeViewHolder. The constructor finds the description
 * text and item container views in the row and assigns them to the holder. unbind clears those
 * fields and can run only once.
 */
package com.lornerix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class KeyboardAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private KeyboardAdapter.HomeViewHolder target;

  /**
   * Both views are required: findRequiredViewAsType throws if the id is missing or the view has
   * another type, naming the quoted field in the message.
   */
  @UiThread
  public KeyboardAdapter$HomeViewHolder_ViewBinding(KeyboardAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'mDescriptionText'", AppCompatTextView.class);
    target.mLinearItem = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'mLinearItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardAdapter.HomeViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionText = null;
    target.mLinearItem = null;
  }
}
