/*
 * Shows one shipment's tracking: its number, carrier, date and a vertical list of trace entries.
 * The data comes either from an OrderBean.OrderInfo passed in the intent, which fillLogistics
 * shows at once, or from a message id whose details getLogisticDetail fetches through
 * MessagePresenter and detailSubscriber renders. getIntentData, setup and setupSubscriber must
 * have filled the fields, bound the views and built the subscriber before onCreate's checks run.
 */
package com.lornerix.app.activitys;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.adapter.TraceAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.MessagePresenter;
import com.lornerix.app.utils.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class LogisticDetailActivity extends BaseActivity {
    /**
     * Bound view fields stay non-private because LogisticDetailActivity_ViewBinding assigns them
     * directly; they are null until ButterKnife.bind runs in setup.
     */
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.recyclerLogistics)
    RecyclerView recyclerLogistics;

    private HttpSubscriber<MessageBean.DeliveryMsgDetail> detailSubscriber;
    private TraceAdapter traceAdapter;
    private String deliveryNo;
    /**
     * Optional order passed as a Serializable extra; when present it wins over mId and no request
     * is made.
     */
    private OrderBean.OrderInfo orderInfo;
    @BindView(R.id.tvCompany)
    AppCompatTextView tvCompany;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.tvLogisticsNo)
    AppCompatTextView tvLogisticsNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying both orderInfo and mId shows the order data without calling the
        // server; one carrying neither leaves the screen empty.
        if (orderInfo != null) {
            fillLogistics();
        } else if (!mId.equals("")) {
            getLogisticDetail(mId);
        }
    }

    /**
     * Declared below onCreate but, like any field initializer, set when the activity is
     * constructed, so it is "" before getIntentData runs; getString's "" fallback keeps it
     * non-null for the equals check.
     */
    private String mId = "";

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Without extras mId stays "" and orderInfo null, so onCreate loads nothing.
        if (getIntent().getExtras() == null) return;
        if (getIntent().getExtras().containsKey("mId")) {
            mId = getIntent().getExtras().getString("mId", "");
        }
        if (getIntent().getExtras().containsKey("deliveryNo")) {
            deliveryNo = getIntent().getExtras().getString("deliveryNo", "");
        }
        if (getIntent().getExtras().containsKey("orderInfo")) {
            orderInfo = (OrderBean.OrderInfo) getIntent().getExtras().getSerializable("orderInfo");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        tvTitle.setText("物流详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLogistics.setLayoutManager(layoutManager);
    }

    //申请拨打电话权限
    private void applyPermission() {
        // Before API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < 23) {//6.0才用动态权限
            return;
        }
        // Asks for CALL_PHONE at runtime; both outcome callbacks are empty, so the answer changes
        // nothing on this screen.
        AndPermission.with(this).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }).start();
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    /**
     * Needs orderInfo non-null; only onCreate calls it, after that check.
     */
    private void fillLogistics() {
        tvLogisticsNo.setText(orderInfo.getDeliveryNo());
        tvCompany.setText(orderInfo.getDeliveryName());
        tvDate.setText(orderInfo.getArriveDate());
        traceAdapter = new TraceAdapter(this, orderInfo.getDeliveryList());
        recyclerLogistics.setAdapter(traceAdapter);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Both branches hide the loading dialog that getLogisticDetail showed before sending the
        // request.
        detailSubscriber = new HttpSubscriber<MessageBean.DeliveryMsgDetail>(new OnResultCallBackImpl<MessageBean.DeliveryMsgDetail>(this) {
            @Override
            public void onSuccess(MessageBean.DeliveryMsgDetail info) {
                super.onSuccess(info);
                LogisticDetailActivity.this.hideLoadingDialog();
                tvLogisticsNo.setText(info.getInfo().getOrderSn());
                tvCompany.setText(info.getInfo().getDeliveryName());
                tvDate.setText(info.getInfo().getTaskDate());
                // The call-permission prompt appears only after a successful fetch, never on the
                // orderInfo path.
                applyPermission();
                traceAdapter = new TraceAdapter(LogisticDetailActivity.this, info.getInfo().getDeliveryList());
                recyclerLogistics.setAdapter(traceAdapter);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                LogisticDetailActivity.this.hideLoadingDialog();
                ToastUtil.showNormalToast(LogisticDetailActivity.this, msg);
            }
        });
    }

    /**
     * Needs detailSubscriber from setupSubscriber; sends the stored user token with the message
     * id, and the reply reaches onSuccess or onError there.
     */
    private void getLogisticDetail(String mId) {
        showLoadingDialog();
        new MessagePresenter().getLogisticsMsgDetail(App.getInstance().getUToken(), mId, detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription to a request that may still be pending when the screen closes; the
        // null check covers a destroy before setupSubscriber ran.
        if (detailSubscriber != null) detailSubscriber.unSubscribe();
    }
}
