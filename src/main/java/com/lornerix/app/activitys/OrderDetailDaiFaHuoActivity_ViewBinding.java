/*
 * Fills OrderDetailDaiFaHuoActivity's five view fields from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, so it works only after the
 * content view is set. The two-argument constructor looks each id up under source with
 * Utils.findRequiredViewAsType, passing the field name as a description. unbind drops the target
 * reference first and then nulls every view field.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderDetailDaiFaHuoActivity_ViewBinding implements Unbinder {

    private OrderDetailDaiFaHuoActivity target;

    @UiThread
    public OrderDetailDaiFaHuoActivity_ViewBinding(OrderDetailDaiFaHuoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailDaiFaHuoActivity_ViewBinding(OrderDetailDaiFaHuoActivity target, View source) {
        this.target = target;


        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvBugAgain = Utils.findRequiredViewAsType(source, R.id.tvBugAgain, "field 'tvBugAgain'", AppCompatTextView.class);
        target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailDaiFaHuoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivBack = null;
        target.tvTitle = null;
        target.tvBugAgain = null;
        target.recyclerProduct = null;
        target.tvCopy = null;

    }
}
