/*
 * Screen shown after a payment. It reads an order id and a list flag from the launching intent,
 * then binds its layout. Its main button leads on to the order detail, or simply closes when the
 * flag is set. The extras are stored in fields in getIntentData, and setup and onClick later read
 * them. The click handler is this activity, passed through the base class's listener type.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.IntentUtil;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOrderDetail)
    AppCompatTextView tvOrderDetail;
    /**
     * Starts as an empty string, so a missing extra still gives a non-null id to forward.
     */
    private String orderId = "";
    /**
     * Set when the caller wants the button to go back to an order list rather than to one order's
     * detail.
     */
    private boolean isList = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Without any extras both fields keep their defaults: the order id is empty and the list
        // flag is false.
        if (getIntent().getExtras() == null) {
            return;
        }
        if (getIntent().getExtras().containsKey("orderId")) {
            orderId = getIntent().getExtras().getString("orderId", "");
        }
        if (getIntent().getExtras().containsKey("isList")) {
            isList = getIntent().getExtras().getBoolean("isList", false);
        }

    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        // Only the list case relabels the button (to "view order list"). Otherwise the text from
        // the layout stays.
        if (isList) {
            tvOrderDetail.setText("查看订单列表");
        }
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // this is registered as the listener, so both taps are handled by onClick below.
        ivBack.setOnClickListener(this);
        tvOrderDetail.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOrderDetail:
                // For example, with isList true the tap just closes this screen. With isList false
                // and orderId "42", a Bundle carrying oId = "42" is sent to OrderDetailActivity.
                if (isList) {
                    finish();
                } else {
                    Bundle mBundle = new Bundle();
                    // The detail screen receives the id under the key "oId", not under the
                    // "orderId" key this screen read it from.
                    mBundle.putString("oId", orderId);
                    IntentUtil.skipIntent(this, mBundle, OrderDetailActivity.class, true);
                }
                break;
        }
    }
}
