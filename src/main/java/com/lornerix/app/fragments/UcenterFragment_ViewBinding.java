/*
 * Connects UcenterFragment's annotated view fields to views in its inflated layout and releases
 * them on request. The constructor looks up each field by id and assigns it, and unbind clears the
 * same fields. UcenterFragment's ButterKnife.bind call produces this object with the fragment and
 * its root view.
 */
package com.lornerix.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UcenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. While it is set, the bindings are live.
   */
  private UcenterFragment target;

  /**
   * Runs on the UI thread with the root view from onCreateView. Each lookup searches under that
   * view, so the layout must contain every id listed here.
   */
  @UiThread
  public UcenterFragment_ViewBinding(UcenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given type. If the id is
    // absent it throws, using the quoted field description in the message, so a missing view fails
    // at bind time rather than later as a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.frameSetting = Utils.findRequiredViewAsType(source, R.id.frameSetting, "field 'frameSetting'", FrameLayout.class);
    target.frameCollection = Utils.findRequiredViewAsType(source, R.id.frameCollection, "field 'frameCollection'", FrameLayout.class);
    target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frameAddress, "field 'frameAddress'", FrameLayout.class);
    target.frameErweima = Utils.findRequiredViewAsType(source, R.id.frameErweima, "field 'frameErweima'", FrameLayout.class);
    target.frameGuQuan = Utils.findRequiredViewAsType(source, R.id.frameGuQuan, "field 'frameGuQuan'", FrameLayout.class);
    target.frameTuiGuang = Utils.findRequiredViewAsType(source, R.id.frameTuiGuang, "field 'frameTuiGuang'", FrameLayout.class);
    target.frameJiFen = Utils.findRequiredViewAsType(source, R.id.frameJiFen, "field 'frameJiFen'", FrameLayout.class);
    target.frameOrder = Utils.findRequiredViewAsType(source, R.id.frameOrder, "field 'frameOrder'", FrameLayout.class);
    target.frameDaiShouHuo = Utils.findRequiredViewAsType(source, R.id.frameDaiShouHuo, "field 'frameDaiShouHuo'", FrameLayout.class);
    target.frameDaiFuHuo = Utils.findRequiredViewAsType(source, R.id.frameDaiFuHuo, "field 'frameDaiFuHuo'", FrameLayout.class);
    target.frameDaiFuKuan = Utils.findRequiredViewAsType(source, R.id.frameDaiFuKuan, "field 'frameDaiFuKuan'", FrameLayout.class);
    target.relativeUserInfo = Utils.findRequiredViewAsType(source, R.id.relativeUserInfo, "field 'relativeUserInfo'", RelativeLayout.class);
    target.tvDaiFuKuanCount = Utils.findRequiredViewAsType(source, R.id.tvDaiFuKuanCount, "field 'tvDaiFuKuanCount'", AppCompatTextView.class);
    target.tvDaiFaHuoCount = Utils.findRequiredViewAsType(source, R.id.tvDaiFaHuoCount, "field 'tvDaiFaHuoCount'", AppCompatTextView.class);
    target.tvDaiShouHuoCount = Utils.findRequiredViewAsType(source, R.id.tvDaiShouHuoCount, "field 'tvDaiShouHuoCount'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frameRecommendOrder = Utils.findRequiredViewAsType(source, R.id.frameRecommendOrder, "field 'frameRecommendOrder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then the field is cleared, so the view fields below can
    // still be reached after the binding is marked as released.
    UcenterFragment target = this.target;
    // A second call to unbind throws here instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old layout. After this, any
    // use of these fields before a new bind sees null.
    target.tvName = null;
    target.tvPhone = null;
    target.ivAvatar = null;
    target.frameSetting = null;
    target.frameCollection = null;
    target.frameAddress = null;
    target.frameErweima = null;
    target.frameGuQuan = null;
    target.frameTuiGuang = null;
    target.frameJiFen = null;
    target.frameOrder = null;
    target.frameDaiShouHuo = null;
    target.frameDaiFuHuo = null;
    target.frameDaiFuKuan = null;
    target.relativeUserInfo = null;
    target.tvDaiFuKuanCount = null;
    target.tvDaiFaHuoCount = null;
    target.tvDaiShouHuoCount = null;
    target.refreshLayout = null;
    target.frameRecommendOrder = null;
  }
}
