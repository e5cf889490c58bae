/*
 * Copies ten views from a source view into the activity's fields by id, with each view required
 * and cast to its field's type, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set. The drawer's
 * price boxes and category tags are not bound here; setupNavHeader finds them. unbind can succeed
 * only once, because it nulls target before clearing the fields.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewsProductActivity_ViewBinding implements Unbinder {
  private NewsProductActivity target;

  @UiThread
  public NewsProductActivity_ViewBinding(NewsProductActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsProductActivity_ViewBinding(NewsProductActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the given string when the id is missing
    // or belongs to another view type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerNewsProduct = Utils.findRequiredViewAsType(source, R.id.recyclerNewProduct, "field 'recyclerNewsProduct'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", AppCompatTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsProductActivity target = this.target;
    // Because target is cleared first, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerNewsProduct = null;
    target.banner = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tvReset = null;
    target.tvSubmit = null;
  }
}
