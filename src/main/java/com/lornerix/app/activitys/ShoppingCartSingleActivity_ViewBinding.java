/*
 * Binds the frameContainer field of ShoppingCartSingleActivity, looking it up under the decor view
 * or a given root view, and clears it again in unbind.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class ShoppingCartSingleActivity_ViewBinding implements Unbinder {
  private ShoppingCartSingleActivity target;

  @UiThread
  public ShoppingCartSingleActivity_ViewBinding(ShoppingCartSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartSingleActivity_ViewBinding(ShoppingCartSingleActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout has no frame container of that type.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartSingleActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
  }
}
