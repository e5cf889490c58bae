/*
 * Binds the two views of MyPerformanceDetailFragment by id and clears them again on unbind.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPerformanceDetailFragment_ViewBinding implements Unbinder {
    private MyPerformanceDetailFragment target;

    @UiThread
    public MyPerformanceDetailFragment_ViewBinding(MyPerformanceDetailFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerPerformance = Utils.findRequiredViewAsType(source, R.id.recyclerPerformance, "field 'recyclerPerformance'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyPerformanceDetailFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.refreshLayout = null;
        target.recyclerPerformance = null;
    }
}
