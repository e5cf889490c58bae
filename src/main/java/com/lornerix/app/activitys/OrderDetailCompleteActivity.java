/*
 * Shows a completed order's detail page with a product list and actions to copy a tracking number,
 * view logistics and buy again. Unlike the other order screens, it makes no network request. setup
 * binds the views and attaches an adapter created in the constructor with no data, and onClick
 * routes each of the four buttons.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

public class OrderDetailCompleteActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.relativeLogistics)
    RelativeLayout relativeLogistics;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;

    /**
     * Created in the constructor with null data and attached in setup.
     */
    private CartProductAdapter mOrderProductAdapter;

    public OrderDetailCompleteActivity() {
        mOrderProductAdapter = new CartProductAdapter(
                this,
                R.layout.adapter_order_product,
                null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_order_detail_complete);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");
        // Nested scrolling is off, and CustomLinearLayoutManager lays the items out vertically,
        // not reversed.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerProduct.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();

        // All four clickable views share this activity as their listener, so each one needs a case
        // in onClick to do anything.
        ivBack.setOnClickListener(this);
        tvBugAgain.setOnClickListener(this);
        relativeLogistics.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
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
            case R.id.tvCopy:
                //物流单号
                IntentUtil.copyStr(this, "");
                break;
            case R.id.relativeLogistics:
                //查看物流详情
                IntentUtil.skipIntent(this, null, LogisticDetailActivity.class, false);
                break;
            case R.id.tvBugAgain:
                // The same buy-again path as the closed-order screen: the single-item cart opens
                // with null extras.
                IntentUtil.skipIntent(this,
                        null,
                        ShoppingCartSingleActivity.class,
                        true);
                break;
        }
    }

    private void test() {
    }
}
