/*
 * Shows the detail screen for an order awaiting receipt: it binds the layout's views, lists
 * products through a CartProductAdapter in a vertical RecyclerView, and turns taps into
 * navigation. setup must run before setupListener, because the listener registrations use the
 * views that ButterKnife.bind fills in setup. Every registered view reports to the activity's
 * onClick, which dispatches on view id. Back closes the screen, both logistics views open the same
 * logistics detail screen, and the rebuy button opens the single-item cart. Confirming receipt
 * goes through a dialog before the completed-order screen is opened.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;

public class OrderDetailDaiShouHuoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.tvOrderLogistic)
    AppCompatTextView tvOrderLogistic;
    @BindView(R.id.tvConfirmShouHuo)
    AppCompatTextView tvConfirmShouHuo;
    @BindView(R.id.relativeLogistics)
    RelativeLayout relativeLogistics;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    /**
     * Built at field initialization with adapter_order_product as the row layout and null as its
     * data; setup attaches it to recyclerProduct once the views are bound.
     */
    private CartProductAdapter mOrderProductAdapter = new CartProductAdapter(this,R.layout.adapter_order_product,null);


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
        setContentView(R.layout.activity_order_detail_daishouhuo);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        // Nested scrolling is turned off so the list does not dispatch nested scroll events to a
        // parent. The layout manager is the project's CustomLinearLayoutManager, vertical and not
        // reversed.
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerProduct.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Each of these views reports to this activity's onClick, which tells them apart by id, so
        // a view added here also needs a case there.
        ivBack.setOnClickListener(this);
        tvBugAgain.setOnClickListener(this);
        tvOrderLogistic.setOnClickListener(this);
        tvConfirmShouHuo.setOnClickListener(this);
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
        switch (v.getId()){
            case R.id.ivBack:{
                finish();
                break;
            }
            case R.id.tvBugAgain:{
                IntentUtil.skipIntent(this,null,ShoppingCartSingleActivity.class,true);
                break;
            }
            // tvOrderLogistic and relativeLogistics lead to the same place: either tap opens
            // LogisticDetailActivity with no extras.
            case R.id.tvOrderLogistic:{
                IntentUtil.skipIntent(this,null,LogisticDetailActivity.class,false);
                break;
            }
            case R.id.relativeLogistics:{
                IntentUtil.skipIntent(this,null,LogisticDetailActivity.class,false);
                break;
            }
            case R.id.tvConfirmShouHuo:{
                // Receipt is confirmed only through the dialog's submit callback. cancel is empty,
                // so dismissing the dialog leaves this screen open and unchanged.
                DialogUtil.showConfirmReceiptDialog(this, new DialogClickCallback() {
                    @Override
                    public void submit() {
                        // The qualified OrderDetailDaiShouHuoActivity.this is needed because a
                        // plain this inside the anonymous callback would refer to the
                        // DialogClickCallback.
                        IntentUtil.skipIntent(OrderDetailDaiShouHuoActivity.this,null,OrderDetailCompleteActivity.class,true);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            }
            case R.id.tvCopy:{
                IntentUtil.copyStr(this,"");
                break;
            }


        }
    }

    private void test(){

    }
}
