/*
 * Generated ButterKnife binder for ProductDetailActivity. It looks up twenty views in one pass and
 * stores them in the activity's fields. The views mix platform widgets with library ones:
 * MultiSnapRecyclerView, MediumTextView, SmartRefreshLayout and BottomSheetLayout. unbind() nulls
 * the same twenty fields and can be called only once.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import io.github.angebagui.mediumtextview.MediumTextView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Convenience form: the decor view is the root, so every id below must be in the inflated
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type; the quoted string
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.ivShopping, "field 'ivShopping'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", AppCompatTextView.class);
    // Bound as MultiSnapRecyclerView, so the layout must declare that class or a subclass for the
    // type check to pass.
    target.recyclerProductPic = Utils.findRequiredViewAsType(source, R.id.recyclerProductPic, "field 'recyclerProductPic'", MultiSnapRecyclerView.class);
    target.relativeNorm = Utils.findRequiredViewAsType(source, R.id.relativeNorm, "field 'relativeNorm'", RelativeLayout.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tvAttr, "field 'tvAttr'", AppCompatTextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", AppCompatTextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tvJoin, "field 'tvJoin'", AppCompatTextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", AppCompatTextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
    // tvContent is a MediumTextView, unlike the other tv fields, which are AppCompatTextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MediumTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvAmountSource = Utils.findRequiredViewAsType(source, R.id.tvAmountSource, "field 'tvAmountSource'", AppCompatTextView.class);
    target.tvTotalStock = Utils.findRequiredViewAsType(source, R.id.tvTotalStock, "field 'tvTotalStock'", AppCompatTextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvProductSummary = Utils.findRequiredViewAsType(source, R.id.tvProductSummary, "field 'tvProductSummary'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id is R.id.bottomSheet while the field is bottomSheetLayout; renaming either one means
    // updating this line, and the error text reports the field name.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A binder can be cleared only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulling list must match the bound list above, or a field would keep a view reference
    // after unbind.
    target.ivBack = null;
    target.ivShopping = null;
    target.ivMore = null;
    target.tvService = null;
    target.recyclerProductPic = null;
    target.relativeNorm = null;
    target.tvAttr = null;
    target.tvCollect = null;
    target.tvJoin = null;
    target.tvBuy = null;
    target.linearBottom = null;
    target.tvSubmit = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvAmountSource = null;
    target.tvTotalStock = null;
    target.tvProductName = null;
    target.tvProductSummary = null;
    target.refreshLayout = null;
    target.bottomSheetLayout = null;
  }
}
