/*
 * Shows one points record passed in through the intent and requests its detail from the server.
 * getIntentData reads the record into integralInfo, and setup inflates the layout and binds the
 * views. onCreate then fills the views and starts the request, so those two hooks must have run
 * before onCreate's own steps. fillData sets the amount, status, reject reason and an optional
 * order link that opens OrderDetailActivity. The request uses detailSubscriber, which hides the
 * loading dialog on either outcome, and onDestroy unsubscribes it so no callback reaches the views
 * after the screen is gone.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IntegralBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IntegralPresenter;
import com.lornerix.app.utils.IntentUtil;

public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.tvType)
    AppCompatTextView tvType;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvReason)
    AppCompatTextView tvReason;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvSource)
    AppCompatTextView tvSource;
    @BindView(R.id.tvDateTime)
    AppCompatTextView tvDateTime;
    @BindView(R.id.tvStatus)
    AppCompatTextView tvStatus;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.relativeReason)
    RelativeLayout relativeReason;
    @BindView(R.id.relativeTradeNo)
    RelativeLayout relativeTradeNo;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * Record read from the "integralInfo" extra. It stays null when the extra is missing, and then
     * fillData and getIntegralDetail do nothing.
     */
    private IntegralBean.IntegralInfo integralInfo;
    /**
     * Built in setupSubscriber and handed to the presenter in getIntegralDetail, so it must exist
     * before that call. It is unsubscribed in onDestroy.
     */
    private HttpSubscriber<IntegralBean.IntegralDetail> detailSubscriber;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are filled from the intent record first, so the screen has content while the
        // detail request is pending.
        fillData();
        getIntegralDetail();
    }

    private void fillData(){
        if (integralInfo != null) {
            handleAmount(integralInfo.getBeginIntegral());
            tvAmount.setText(integralInfo.getChange());
            tvOrderNo.setText(integralInfo.getDataSn());
            tvSource.setText(integralInfo.getName());
            tvDateTime.setText(integralInfo.getCreateTime());
            tvStatus.setText(integralInfo.getStateName());
            // An empty or null reject cause hides the whole reason row instead of showing a blank
            // value.
            if (integralInfo.getRejectCause() == null || integralInfo.getRejectCause().equals("")) {
                relativeReason.setVisibility(View.GONE);
            } else {
                relativeReason.setVisibility(View.VISIBLE);
                tvReason.setText(integralInfo.getRejectCause());
            }
            // Type "2" opens the order detail with only the order id, while types "4" and "5" also
            // pass isRead=true. Any other type leaves tvDetail as the layout defines it. A view
            // keeps one click listener, so a listener set here replaces the one from setupListener
            // when it is set later.
            if (integralInfo.getDataType().equals("2")) {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId", integralInfo.getDataId());
                        IntentUtil.skipIntent(IntegralDetailActivity.this, bundle, OrderDetailActivity.class, false);
                    }
                });
            } else if (integralInfo.getDataType().equals("5") || integralInfo.getDataType().equals("4")) {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId", integralInfo.getDataId());
                        bundle.putBoolean("isRead", true);
                        IntentUtil.skipIntent(IntegralDetailActivity.this, bundle, OrderDetailActivity.class, false);
                    }
                });

            }
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Checking the extras for null first avoids a NullPointerException when the activity is
        // started without a bundle.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("integralInfo")){
            integralInfo = (IntegralBean.IntegralInfo) getIntent().getExtras().getSerializable("integralInfo");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_integral_detail);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; tvTitle is used right after.
        ButterKnife.bind(this);
        tvTitle.setText("积分记录详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        // tvDetail starts with this activity as its listener. fillData may replace it with a
        // listener that adds isRead for types 4 and 5.
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        detailSubscriber = new HttpSubscriber<IntegralBean.IntegralDetail>(new OnResultCallBackImpl<IntegralBean.IntegralDetail>(this) {
            @Override
            public void onSuccess(IntegralBean.IntegralDetail msg) {
                // On success the dialog is hidden and the views are redrawn from integralInfo.
                super.onSuccess(msg);
                hideLoadingDialog();
                fillData();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog is hidden, and the views keep the values from the
                // intent record.
                super.onError(code, msg);
                hideLoadingDialog();
            }
        });
    }

    private void getIntegralDetail(){
        // Without a record there is no id to request, so no dialog is shown and nothing is sent.
        if (integralInfo == null)return;
        showLoadingDialog();
        IntegralPresenter presenter = new IntegralPresenter();
        // Sends the user token and the record's id; the reply arrives on detailSubscriber.
        presenter.getIntegralDetail(App.getInstance().getUToken(), integralInfo.getiId(), detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    /**
     * Appends a four-character suffix and styles only that suffix. For "120" the text is "120消费积分"
     * (length 7), so both spans cover indices 3 to 7. The size span is 32 pixels because no dip
     * flag is given, and the colour comes from R.color.colorGary.
     */
    private void handleAmount(String amount){
        String result = amount + "消费积分";
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(32);
        builder.setSpan(sizeSpan,result.length() - 4, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorGary));
        builder.setSpan(colorSpan,result.length() -4, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalAmount.setText(builder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // Sends only the order id, without isRead, unlike fillData's listener for types 4 and
            // 5.
            case R.id.tvDetail:
                Bundle bundle = new Bundle();
                bundle.putString("oId", integralInfo.getDataId());
                IntentUtil.skipIntent(IntegralDetailActivity.this, bundle, OrderDetailActivity.class, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before setupSubscriber has created
        // the subscriber.
        if (detailSubscriber != null){
            detailSubscriber.unSubscribe();
        }
    }
}
