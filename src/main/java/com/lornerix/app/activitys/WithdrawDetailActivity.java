/*
 * Shows one point-record entry that is looked up by the "wId" extra. On startup it requests the
 * record through WithdrawPresenter with detailSubscriber. The callback stores the result in
 * withdrawDetail and calls fillData, which fills the amount, source, time, status and order number
 * rows. fillData shows the reject-reason row only when a cause is present, and for data types 2, 4
 * and 5 adds a link to the order detail.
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
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.WithdrawBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.WithdrawPresenter;
import com.lornerix.app.utils.IntentUtil;

/**
 * 积分明细详情页
 */

public class WithdrawDetailActivity extends BaseActivity {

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
     * Set only by the detail callback, so fillData does nothing until a response has arrived.
     */
    private WithdrawBean.WithdrawDetail withdrawDetail;
    private HttpSubscriber<WithdrawBean.WithdrawDetail> detailSubscriber;

    /**
     * Defaults to "" when the intent has no "wId". It is both the request key and the text shown
     * in the order number row.
     */
    private String wId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillData();
        getIntegralDetail();
    }

    private void fillData() {
        // Guarded because onCreate calls fillData before the request has returned.
        if (withdrawDetail != null) {
            handleAmount(withdrawDetail.getInfo().getBeginIntegral());
            // The order number row shows the id passed in the intent, not a value from the
            // response.
            tvAmount.setText(withdrawDetail.getInfo().getChange());
            tvOrderNo.setText(wId);
            tvSource.setText(withdrawDetail.getInfo().getName());
            tvDateTime.setText(withdrawDetail.getInfo().getCreateTime());
            tvStatus.setText(withdrawDetail.getInfo().getStateName());
            // A null or empty reject cause hides the reason row. Any other value shows it with the
            // text.
            if (withdrawDetail.getInfo().getRejectCause() != null && !withdrawDetail.getInfo().getRejectCause().equals("")) {
                relativeReason.setVisibility(View.VISIBLE);
                tvReason.setText(withdrawDetail.getInfo().getRejectCause());
            } else {
                relativeReason.setVisibility(View.GONE);
            }
            // Type "2" opens the order detail with only the order id. Types "4" and "5" also pass
            // isRead=true. Any other type leaves tvDetail in the state the layout defines.
            if (withdrawDetail.getInfo().getDataType().equals("2")) { //订单
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId", withdrawDetail.getInfo().getDataId());
                        IntentUtil.skipIntent(WithdrawDetailActivity.this, bundle, OrderDetailActivity.class, false);
                    }
                });
            } else if (withdrawDetail.getInfo().getDataType().equals("5") || withdrawDetail.getInfo().getDataType().equals("4")) {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText("  【查看订单】");
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oId", withdrawDetail.getInfo().getDataId());
                        bundle.putBoolean("isRead", true);
                        IntentUtil.skipIntent(WithdrawDetailActivity.this, bundle, OrderDetailActivity.class, false);
                    }
                });
            }
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Requires the launching intent to carry an extras bundle; getExtras() is read without a
        // null check.
        if (getIntent().getExtras().containsKey("wId")) {
            wId = getIntent().getExtras().getString("wId", "");
        }
    }

    @Override
    public void setup() {
        super.setup();
        // The content view must be set and bound before tvTitle can be used.
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        tvTitle.setText("积分记录详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        // Routes tvDetail to onClick, which handles only iv_back. fillData later replaces this
        // listener for types 2, 4 and 5.
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<WithdrawBean.WithdrawDetail>(this) {
            @Override
            public void onSuccess(WithdrawBean.WithdrawDetail detail) {
                super.onSuccess(detail);
                withdrawDetail = detail;
                // Hides the loading popup before filling the views, so the data shows once the
                // request has finished.
                hideLoadingDialog();
                fillData();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取提现详情
     */
    private void getIntegralDetail() {
        showLoadingDialog();
        // Needs detailSubscriber already created and wId already read, since both are passed to
        // the presenter here.
        new WithdrawPresenter().getWithdrawDetail(App.getInstance().getUToken(), wId, detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    private void handleAmount(String amount) {
        // Appends a four-character unit, then styles only those last four characters at 32 px in
        // colorGary. For "120", the text "120消费积分" has length 7, so the span covers indices 3 to
        // 7. A null amount gives "null" plus the unit.
        amount = amount + "消费积分";
        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
        AbsoluteSizeSpan speedSpan = new AbsoluteSizeSpan(32);
        builder.setSpan(speedSpan, amount.length() - 4, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorGary));
        builder.setSpan(colorSpan, amount.length() - 4, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalAmount.setText(builder);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the subscriber when the activity is destroyed.
        if (null != detailSubscriber) {
            detailSubscriber.unSubscribe();
        }
    }
}
