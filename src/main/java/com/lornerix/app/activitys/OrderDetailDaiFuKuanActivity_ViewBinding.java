/*
 * Fills OrderDetailDaiFuKuanActivity's view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set. The two-argument constructor looks each id up under source, passing the field
 * name as a description; most fields go through Utils.findRequiredViewAsType with the field's
 * type, while the two bottom sheets are plain View fields found with Utils.findRequiredView. Note
 * that the field bottomSheetPw is bound to the layout id bottomSheet, not to an id of the same
 * name. unbind drops its target reference first and then nulls every field it set.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

public class OrderDetailDaiFuKuanActivity_ViewBinding implements Unbinder {

    private OrderDetailDaiFuKuanActivity target;

    @UiThread
    public OrderDetailDaiFuKuanActivity_ViewBinding(OrderDetailDaiFuKuanActivity target) {
        // Uses the decor view as the search root, so every bound id must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailDaiFuKuanActivity_ViewBinding(OrderDetailDaiFuKuanActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", AppCompatTextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", AppCompatTextView.class);

        // The sheets need no cast because the fields are typed View; BottomSheetBehavior.from
        // later reads their layout parameters.
        target.bottomSheetPw = Utils.findRequiredView(source,R.id.bottomSheet,"field 'bottomSheetPw'");
        target.bottomSheetPay = Utils.findRequiredView(source,R.id.bottomSheetPay,"field 'bottomSheetPay'");
        target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recyclerProduct, "field 'recyclerProduct'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", AppCompatTextView.class);
        target.linearFail = Utils.findRequiredViewAsType(source, R.id.linearFail, "field 'linearFail'", LinearLayout.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", AppCompatTextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", AppCompatImageView.class);
        target.tvForgetPayPw = Utils.findRequiredViewAsType(source, R.id.tvForgetPayPw, "field 'tvForgetPayPw'", AppCompatTextView.class);
        target.edit01 = Utils.findRequiredViewAsType(source, R.id.edit01, "field 'edit01'", AppCompatEditText.class);
        target.edit02 = Utils.findRequiredViewAsType(source, R.id.edit02, "field 'edit02'", AppCompatEditText.class);
        target.edit03 = Utils.findRequiredViewAsType(source, R.id.edit03, "field 'edit03'", AppCompatEditText.class);
        target.edit04 = Utils.findRequiredViewAsType(source, R.id.edit04, "field 'edit04'", AppCompatEditText.class);
        target.edit05 = Utils.findRequiredViewAsType(source, R.id.edit05, "field 'edit05'", AppCompatEditText.class);
        target.edit06 = Utils.findRequiredViewAsType(source, R.id.edit06, "field 'edit06'", AppCompatEditText.class);
        target.recyclerKeyboard = Utils.findRequiredViewAsType(source, R.id.recyclerKeyboard, "field 'recyclerKeyboard'", RecyclerView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", AppCompatTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailDaiFuKuanActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call throws instead of running the
        // field clearing again.
        this.target = null;


        // Nulling the view fields releases the activity's references to its views; any field
        // access after this point on the activity finds null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCancelOrder = null;
        target.tvPay = null;

        target.bottomSheetPw = null;
        target.bottomSheetPay = null;
        target.recyclerProduct= null;
        target.ivClose= null;
        target.tvAmount= null;
        target.tvBalance= null;
        target.linearFail= null;
        target.tvRecharge= null;
        target.tvSubmit= null;
        target.ivReturn= null;
        target.tvForgetPayPw= null;
        target.edit01= null;
        target.edit02= null;
        target.edit03= null;
        target.edit04= null;
        target.edit05= null;
        target.edit06= null;
        target.recyclerKeyboard= null;
        target.tvCopy = null;

    }
}
