/*
 * Shows one points record, fetched from the server by the record id passed in the launching
 * Intent. onCreate asks for the detail through RechargePresenter with the user's token. The reply
 * lands in detailSubscriber, which stores it in rechargeDetail, hides the loading dialog and calls
 * fillData to write the fields into the views. For some record types a link opens
 * OrderDetailActivity for the linked order. The pending request is dropped in onDestroy so that no
 * reply reaches a finished screen.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.RechargeBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.RechargePresenter;
import com.lornerix.app.utils.IntentUtil;

/**
 * 充值记录明细
 */
public class RechargeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvSource)
    AppCompatTextView tvSource;
    @BindView(R.id.tvDateTime)
    AppCompatTextView tvDateTime;
    @BindView(R.id.tvStatus)
    AppCompatTextView tvStatus;
    @BindView(R.id.tvType)
    AppCompatTextView tvType;
    @BindView(R.id.relativeTradeNo)
    RelativeLayout relativeTradeNo;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.relativeReason)
    RelativeLayout relativeReason;
    @BindView(R.id.tvReason)
    AppCompatTextView tvReason;

    /**
     * Record id read from the Intent extras under "rId"; it stays empty if the key is absent and
     * is sent as it is.
     */
    private String rId = "";

    private HttpSubscriber<RechargeBean.RechargeDetail> detailSubscriber;
    /**
     * Null until the request succeeds; fillData does nothing while it is null.
     */
    private RechargeBean.RechargeDetail rechargeDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and detailSubscriber must exist once super.onCreate returns, since these calls
        // use both. rechargeDetail is still null here, so fillData writes nothing until the reply
        // arrives.
        fillData();
        getIntegralDetail();
    }

    private void fillData(){
        if (rechargeDetail != null) {
            handleAmount(rechargeDetail.getInfo().getBeginIntegral());
            tvAmount.setText(rechargeDetail.getInfo().getChange());
            tvOrderNo.setText(rechargeDetail.getInfo().getiId());
            tvSource.setText(rechargeDetail.getInfo().getName());
            tvDateTime.setText(rechargeDetail.getInfo().getCreateTime());
            tvStatus.setText(rechargeDetail.getInfo().getStateName());

            // The reason row is shown only for a non-null, non-empty reject cause and is hidden
            // otherwise, so an earlier visibility never carries over.
            if (rechargeDetail.getInfo().getRejectCause() != null && !rechargeDetail.getInfo().getRejectCause().equals("")){
                relativeReason.setVisibility(View.VISIBLE);
                tvReason.setText(rechargeDetail.getInfo().getRejectCause());
            }else {
                relativeReason.setVisibility(View.GONE);
            }

            // Data type "2" and types "4" or "5" all open the linked order, and the latter two
            // also pass isRead=true. Any other type leaves the link's visibility as the layout set
            // it. getDataType() must not return null here.
            if (rechargeDetail.getInfo().getDataType().equals("2")){
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId",rechargeDetail.getInfo().getDataId());
                        IntentUtil.skipIntent(RechargeDetailActivity.this,bundle,OrderDetailActivity.class,false);
                    }
                });
            }else if (rechargeDetail.getInfo().getDataType().equals("5") || rechargeDetail.getInfo().getDataType().equals("4") ){
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId",rechargeDetail.getInfo().getDataId());
                        bundle.putBoolean("isRead",true);
                        IntentUtil.skipIntent(RechargeDetailActivity.this,bundle,OrderDetailActivity.class,false);
                    }
                });
            }
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // getExtras() is dereferenced directly, so the Intent must be started with a Bundle.
        if (getIntent().getExtras().containsKey("rId")){
            rId = getIntent().getExtras().getString("rId","");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        tvTitle.setText("积分记录详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        // For types that link an order, fillData later replaces this listener with one that opens
        // the order.
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Both callbacks hide the loading dialog shown by getIntegralDetail, so it closes whether
        // the request succeeds or fails.
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<RechargeBean.RechargeDetail>(this) {
            @Override
            public void onSuccess(RechargeBean.RechargeDetail rechargeDetail) {
                super.onSuccess(rechargeDetail);
                RechargeDetailActivity.this.rechargeDetail = rechargeDetail;
                RechargeDetailActivity.this.hideLoadingDialog();
                RechargeDetailActivity.this.fillData();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                RechargeDetailActivity.this.hideLoadingDialog();
            }
        });
    }

    private void getIntegralDetail(){
        showLoadingDialog();
        // The reply arrives through detailSubscriber, so setupSubscriber must have run before this
        // call.
        new RechargePresenter().getRechargeDetail(App.getInstance().getUToken(),rId,detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    /**
     * Appends a four-character label to the opening points value and styles only that label, as 32
     * px text in the colorGary colour. For "120" the string is "120消费积分", which has length 7, so
     * both spans cover indexes 3 to 7.
     */
    private void handleAmount(String beginIntegral){
        String amount = beginIntegral + "消费积分";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(amount);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(32),amount.length()-4,amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 字体颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorGary)),amount.length() - 4,amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalAmount.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailSubscriber != null){
            // Dropping the subscription keeps a late reply from touching the views of a destroyed
            // activity.
            detailSubscriber.unSubscribe();
        }
    }
}
