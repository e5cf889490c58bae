/*
 * Binds the views of FindPw2Activity to its fields by ID and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set; the two-argument form accepts any root view. After unbind the activity's view fields are
 * null, so they must not be used after that point.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class FindPw2Activity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the binding as already cleared.
     */
    private FindPw2Activity target;

    @UiThread
    public FindPw2Activity_ViewBinding(FindPw2Activity target) {
        // Uses the decor view as the root, so every ID must exist somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPw2Activity_ViewBinding(FindPw2Activity target, View source) {
        this.target = target;

        // Each lookup is required: a missing ID or a view that is not of the expected class throws
        // during construction. The quoted field name appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
        target.editPw = Utils.findRequiredViewAsType(source, R.id.editPw, "field 'editPw'", AppCompatEditText.class);
        target.checkPwDisplay = Utils.findRequiredViewAsType(source, R.id.checkPwDisplay, "field 'checkPwDisplay'", AppCompatCheckBox.class);
        target.editPwAgain = Utils.findRequiredViewAsType(source, R.id.editPwAgain, "field 'editPwAgain'", AppCompatEditText.class);
        target.checkAgainDisplay = Utils.findRequiredViewAsType(source, R.id.checkAgainDisplay, "field 'checkAgainDisplay'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPw2Activity target = this.target;
        // Because the first unbind sets target to null, a second call throws here rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven bound fields are nulled, including the two check boxes whose listeners
        // setupListener attached.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSubmit = null;
        target.editPw = null;
        target.checkPwDisplay = null;
        target.editPwAgain = null;
        target.checkAgainDisplay = null;
    }
}
