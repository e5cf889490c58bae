/*
 * Shows the detail of one order by fetching it from the server and placing a state-specific
 * fragment in R.id.container. getIntentData reads the order id and read flag from the extras, and
 * setupSubscriber builds the callback that chooses the fragment. onCreate starts the request
 * through getOrderDetail after super.onCreate returns; that call needs oId and detailSubscriber,
 * which is assigned only in setupSubscriber, to be set first. The subscriber is released in
 * onDestroy, and the back button can start MainActivity before finishing.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.fragments.OrderCancelFragment;
import com.lornerix.app.fragments.OrderCompleteFragment;
import com.lornerix.app.fragments.OrderDaiFaHuoFragment;
import com.lornerix.app.fragments.OrderDaiFuKuanFragment;
import com.lornerix.app.fragments.OrderDaiShouHuoFragment;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.utils.ToastUtil;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    /**
     * The order id sent to the server; it stays empty when the intent carries no "oId" extra.
     */
    private String oId = "";
    /**
     * Passed unchanged into whichever fragment is created; it defaults to false when the extra is
     * absent.
     */
    private boolean isRead = false;
    private HttpSubscriber<OrderBean.OrderDetail> detailSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOrderDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();

        // With no extras at all, both fields keep their defaults, so the request goes out with an
        // empty order id.
        if(getIntent().getExtras() == null){
            return;
        }

        if (getIntent().getExtras().containsKey("oId")) {
            oId = getIntent().getExtras().getString("oId", "");
        }

        if (getIntent().getExtras().containsKey("isRead")) {
            isRead = getIntent().getExtras().getBoolean("isRead", false);
        }
    }

    @Override
    public void setup() {
        super.setup();

        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        // This callback carries the whole result path: it closes the loading dialog shown by
        // getOrderDetail, then either installs a fragment or shows the error.
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.OrderDetail>(OrderDetailActivity.this) {
            @Override
            public void onSuccess(OrderBean.OrderDetail result) {
                super.onSuccess(result);
                hideLoadingDialog();

                OrderBean.OrderInfo orderInfo = result.getInfo();
                BaseFragment fragment = null;
                // Order state codes "0", "1", "2" and "9" each map to their own fragment, and any
                // other code falls through to OrderCancelFragment. For example, state "2" yields
                // OrderDaiShouHuoFragment.newInstance(orderInfo, isRead).
                if (orderInfo.getOrderState().equals("0")) {
                    fragment = new OrderDaiFuKuanFragment();
                    fragment = OrderDaiFuKuanFragment.newInstance(orderInfo, isRead);
                } else if (orderInfo.getOrderState().equals("1")) {
                    fragment = new OrderDaiFaHuoFragment();
                    fragment = OrderDaiFaHuoFragment.newInstance(orderInfo, isRead);
                } else if (orderInfo.getOrderState().equals("2")) {
                    fragment = new OrderDaiShouHuoFragment();
                    fragment = OrderDaiShouHuoFragment.newInstance(orderInfo, isRead);
                } else if (orderInfo.getOrderState().equals("9")) {
                    fragment = new OrderCompleteFragment();
                    fragment = OrderCompleteFragment.newInstance(orderInfo, isRead);
                } else {
                    fragment = new OrderCancelFragment();
                    fragment = OrderCancelFragment.newInstance(orderInfo, isRead);
                }

                if (fragment != null) {
                    // replace swaps out any fragment already in the container, so a repeated
                    // request shows only the latest state. commitAllowingStateLoss lets the commit
                    // go through even if the response arrives after the activity has saved its
                    // state, at the cost of the change being lost on restore.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoadingDialog();
                // The message from the error callback is shown to the user as-is.
                ToastUtil.showNormalToast(OrderDetailActivity.this, message);
            }
        });
    }

    /**
     * Each call shows the loading dialog and issues one request with the current user token and
     * oId. The reply goes to detailSubscriber, whose callbacks dismiss the dialog on success and
     * on error alike.
     */
    public void getOrderDetail() {
        showLoadingDialog();
        new OrderPresenter().getOrderDetail(App.getInstance().getUToken(), oId, detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because detailSubscriber is assigned only in setupSubscriber.
        if (detailSubscriber != null) {
            detailSubscriber.unSubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            KeyboardUtil.hideKeyboard(this);
            // When OtherUtils.isMainRun reports false, MainActivity is started before finishing,
            // so leaving this screen still lands on MainActivity. FLAG_ACTIVITY_SINGLE_TOP reuses
            // MainActivity if it is already at the top of the task instead of stacking a copy.
            if (!OtherUtils.isMainRun(this)) {
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
            }
            finish();
        }
    }
}
