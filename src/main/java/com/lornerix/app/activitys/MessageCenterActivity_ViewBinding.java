/*
 * Binds fifteen views of MessageCenterActivity by writing straight into the activity's fields: the
 * back icon and title, four message-category rows with their labels and count texts, and the
 * swipe-refresh container with its message list. The constructor does every lookup up front, so
 * the activity can use the fields as soon as it returns. unbind() then nulls the same fifteen
 * fields and drops the activity reference.
 */
package com.lornerix.app.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerix.app.R;

/**
 * Fills MessageCenterActivity's bound views by id; unbind() clears them and may run only once.
 */
public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state is how unbind() tells that it has
   * already run.
   */
  private MessageCenterActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.linearLogistics = Utils.findRequiredViewAsType(source, R.id.linearLogistics, "field 'linearLogistics'", LinearLayout.class);
    target.linearSystem = Utils.findRequiredViewAsType(source, R.id.linearSystem, "field 'linearSystem'", LinearLayout.class);
    target.linearActivity = Utils.findRequiredViewAsType(source, R.id.linearActivity, "field 'linearActivity'", LinearLayout.class);
    target.linearAgent = Utils.findRequiredViewAsType(source, R.id.linearAgent, "field 'linearAgent'", LinearLayout.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", AppCompatTextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", AppCompatTextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", AppCompatTextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNum, "field 'tvLogisticsNum'", AppCompatTextView.class);
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tvSystemNum, "field 'tvSystemNum'", AppCompatTextView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tvActivityNum, "field 'tvActivityNum'", AppCompatTextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tvAgentNum, "field 'tvAgentNum'", AppCompatTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above instead of running on an
    // activity whose fields are already null.
    this.target = null;

    // After this the activity's view fields read as null, so code that touches them once unbound
    // must handle null.
    target.ivBack = null;
    target.tvTitle = null;
    target.linearLogistics = null;
    target.linearSystem = null;
    target.linearActivity = null;
    target.linearAgent = null;
    target.tvSystem = null;
    target.tvActivity = null;
    target.tvAgent = null;
    target.tvLogisticsNum = null;
    target.tvSystemNum = null;
    target.tvActivityNum = null;
    target.tvAgentNum = null;
    target.swipeRefresh = null;
    target.recyclerMessage = null;
  }
}
