/*
 * Shows a promotion performance summary: total, order count, and week, month and year figures
 * fetched from the server when the activity is created. setupSubscriber builds reportSubscriber,
 * and getReportList shows a loading dialog and sends the request with it. The callback fills the
 * five text views, and it hides the dialog on success or error. onCreate calls getReportList after
 * super.onCreate, so the subscriber and bound views must exist by then. The week, month and year
 * rows each open MyPerformanceDetailsActivity with a position, and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.PerformancePresenter;
import com.lornerix.app.utils.IntentUtil;

public class PerformanceReportActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.relativeWeek)
    RelativeLayout relativeWeek;
    @BindView(R.id.relativeMonth)
    RelativeLayout relativeMonth;
    @BindView(R.id.relativeYear)
    RelativeLayout relativeYear;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvOrderCount)
    AppCompatTextView tvOrderCount;
    @BindView(R.id.tvWeekPerformance)
    AppCompatTextView tvWeekPerformance;
    @BindView(R.id.tvMonthPerformance)
    AppCompatTextView tvMonthPerformance;
    @BindView(R.id.tvYearPerformance)
    AppCompatTextView tvYearPerformance;

    /**
     * Created in setupSubscriber, used for the single report request, and unsubscribed in
     * onDestroy.
     */
    private HttpSubscriber<PerformanceBean.ReportList> reportSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getReportList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_performance_reports);
        ButterKnife.bind(this);
        tvTitle.setText("业绩报表");
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        relativeWeek.setOnClickListener(this);
        relativeMonth.setOnClickListener(this);
        relativeYear.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        reportSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PerformanceBean.ReportList>(this) {
            @Override
            public void onSuccess(PerformanceBean.ReportList data) {
                super.onSuccess(data);
                hideLoadingDialog();
                // The figures sit in the object returned by getList(), not in data itself; each
                // getter's result goes directly into setText without formatting.
                PerformanceBean.ReportInfo reportInfo = data.getList();

                tvAmount.setText(reportInfo.getIntegralAchievement());
                tvOrderCount.setText(reportInfo.getOrderNum());
                tvWeekPerformance.setText(reportInfo.getWeekIntegral());
                tvMonthPerformance.setText(reportInfo.getMonthIntegral());
                tvYearPerformance.setText(reportInfo.getYearIntegral());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Hiding the dialog on error as well keeps a failed request from leaving the
                // loading dialog on screen.
                hideLoadingDialog();
            }
        });
    }

    private void getReportList() {
        showLoadingDialog();
        // Sends the user token, the string "1" and an empty string; relies on reportSubscriber
        // being non-null, so setupSubscriber must have run first.
        new PerformancePresenter().getReportList(App.getInstance().getUToken(), String.valueOf(1), "", reportSubscriber);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle per click; each row sets an int "position" and an empty "uId" before starting
        // MyPerformanceDetailsActivity.
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.relativeWeek:
                //本周
                mBundle.clear();
                // The week row sends 1, the month row 2 and the year row 3.
                mBundle.putInt("position", 1);
                mBundle.putString("uId", "");
                IntentUtil.skipIntent(this, mBundle, MyPerformanceDetailsActivity.class, false);
                break;
            case R.id.relativeMonth:
                //本月
                mBundle.clear();
                mBundle.putInt("position", 2);
                mBundle.putString("uId", "");
                IntentUtil.skipIntent(this, mBundle, MyPerformanceDetailsActivity.class, false);
                break;
            case R.id.relativeYear:
                //本年
                mBundle.clear();
                mBundle.putInt("position", 3);
                mBundle.putString("uId", "");
                IntentUtil.skipIntent(this, mBundle, MyPerformanceDetailsActivity.class, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a subscriber that was never created.
        if (reportSubscriber != null) {
            reportSubscriber.unSubscribe();
        }
    }

}
