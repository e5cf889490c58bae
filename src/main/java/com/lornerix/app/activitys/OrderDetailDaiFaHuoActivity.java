/*
 * Shows an order detail screen with a product list and back, buy-again and copy buttons. setup
 * inflates the layout and binds the annotated views through ButterKnife, sets the title and gives
 * the product RecyclerView a vertical CustomLinearLayoutManager and the field-held
 * CartProductAdapter. setupListener registers the activity as click listener for the three
 * buttons, so it needs setup to have bound them first. onClick dispatches on view id: back
 * finishes, buy-again opens ShoppingCartSingleActivity through IntentUtil.skipIntent, and copy
 * passes a string to IntentUtil.copyStr.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

/**
 * 订单详情-待发货
 */

public class OrderDetailDaiFaHuoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;


    /**
     * Created during field initialization, before onCreate runs, with this activity as context and
     * the adapter_order_product row layout; setup attaches it to recyclerProduct.
     */
    private CartProductAdapter mOrderProductAdapter = new CartProductAdapter(this, R.layout.adapter_order_product, null);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        test();

    }

    @Override
    public void getIntentData() {
        super.getIntentData();


    }

    @Override
    public void setup() {
        super.setup();

        setContentView(R.layout.activity_order_detail_daifahuo);
        // Binding has to follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout; every later field access relies on it.
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        // Turning off nested scrolling keeps the list from running its own nested scroll with an
        // enclosing scrolling parent.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerProduct.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        tvBugAgain.setOnClickListener(this);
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

        // Every id handled here was registered in setupListener; other ids fall through after the
        // base handler has run.
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.tvBugAgain:
                IntentUtil.skipIntent(this, null, ShoppingCartSingleActivity.class, true);

                break;

            case R.id.tvCopy:
                String orderId="";
                IntentUtil.copyStr(this,orderId);
                break;
        }
    }

    private void test() {

    }
}
