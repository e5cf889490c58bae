/*
 * Assigns the fragment's two view fields from a root view by their ids, and clears them again on
 * unbind.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

/**
 * Holds its fragment only between construction and unbind.
 */
public class SingleOrderDaiShouHuoFragment_ViewBinding implements Unbinder {
    private SingleOrderDaiShouHuoFragment target;

    @UiThread
    public SingleOrderDaiShouHuoFragment_ViewBinding(SingleOrderDaiShouHuoFragment target, View source) {
        this.target = target;

        // Fails with a message naming the field if the id is missing or the view has another type.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recyclerOrder, "field 'recyclerOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleOrderDaiShouHuoFragment target = this.target;
        // A second unbind throws, because the target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.recyclerOrder = null;
    }
}
