/*
 * Displays a closed order's detail page: a greyed header image, a product list, and actions to
 * delete the order or buy again. The product adapter is built in the constructor and attached in
 * setup. onCreate then turns ivBg to grayscale and requests the order detail with the oId read
 * from the extras, using the orderSubscriber created in setupSubscriber. Both subscriber callbacks
 * only close the loading dialog, and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.ImageUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

public class OrderDetailCloseActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;
    @BindView(R.id.ivBg)
    AppCompatImageView ivBg;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;

    /**
     * Created in the constructor with null data, and attached to recyclerProduct in setup.
     */
    private CartProductAdapter mOrderProductAdapter;
    private String oId = "";
    private HttpSubscriber<OrderBean.OrderDetail> orderSubscriber;

    public OrderDetailCloseActivity() {
        mOrderProductAdapter = new CartProductAdapter(
                this,
                R.layout.adapter_order_product,
                null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and needs ivBg already bound by ButterKnife in setup; without
        // that binding, ivBg is null here.
        ImageUtil.toGrayScale(ivBg);
        getOrderDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Without extras, oId stays empty and the request is sent with an empty id.
        if (getIntent().getExtras() == null) {
            return;
        }
        if (getIntent().getExtras().containsKey("oId")) {
            oId = getIntent().getExtras().getString("oId", "");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_order_detail_close);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");
        // Turning off nested scrolling stops the list from dispatching nested-scroll events to a
        // scrolling parent. CustomLinearLayoutManager lays the items out vertically and not
        // reversed.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerProduct.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        tvDelOrder.setOnClickListener(this);
        tvBugAgain.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        // Both callbacks dismiss the loading dialog that getOrderDetail shows, so every request is
        // paired with one dismissal whether it succeeds or fails.
        orderSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.OrderDetail>(
                this) {
            @Override
            public void onSuccess(OrderBean.OrderDetail result) {
                super.onSuccess(result);
                hideLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Sends the current user token and this order's id, and routes the reply to orderSubscriber.
     */
    private void getOrderDetail() {
        showLoadingDialog();
        new OrderPresenter().getOrderDetail(App.getInstance().getUToken(),
                oId,
                orderSubscriber);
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
            case R.id.tvDelOrder:
                // Confirming through the dialog's submit callback finishes the activity. cancel
                // does nothing, which leaves the user on the page.
                DialogUtil.showDeleteOrderDialog(this, new DialogClickCallback() {
                    @Override
                    public void submit() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tvBugAgain:
                // Buy-again opens the single-item cart with null extras, so nothing about this
                // order is passed along.
                IntentUtil.skipIntent(this,
                        null,
                        ShoppingCartSingleActivity.class,
                        true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because orderSubscriber is assigned only in setupSubscriber.
        if (orderSubscriber != null) {
            orderSubscriber.unSubscribe();
        }
    }

    private void test() {
    }
}
