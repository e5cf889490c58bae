/*
 * Loads one notice by the id passed in the intent and shows its title, publish time and HTML body.
 * getIntentData stores the id, and onCreate shows a loading dialog and fires the request.
 * detailSubscriber fills the views on success or dismisses the dialog and shows the message on
 * error. The RichText cache is initialised before rendering and recycled in onDestroy, where the
 * pending request is also unsubscribed.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.NoticeDetailBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.NoticePresenter;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.UIUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 公告详情
 *
 */

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvNoticeTitle)
    AppCompatTextView tvNoticeTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    private HttpSubscriber<NoticeDetailBean> detailSubscriber;
    /**
     * Defaults to an empty string, which is also used when the intent extra lacks the "nId" key.
     */
    private String nId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RichText cache directory is set up before any fromHtml call in onSuccess. The
        // matching RichText.recycle is in onDestroy.
        RichText.initCacheDir(this);
        // nId must already hold the intent value here, so getIntentData has to run during
        // super.onCreate.
        getNoticeDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reads the key written by NoticeActivity's row click.
        nId = getIntent().getExtras().getString("nId", "");
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        tvTitle.setText("公告详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        detailSubscriber = new HttpSubscriber<NoticeDetailBean>(new OnResultCallBackImpl<NoticeDetailBean>(this) {
            @Override
            public void onSuccess(NoticeDetailBean noticeDetailBean) {
                super.onSuccess(noticeDetailBean);
                // Closes the dialog opened in getNoticeDetail. The error path does the same, so
                // the dialog never stays up after a reply.
                hideLoadingDialog();
                tvNoticeTitle.setText(noticeDetailBean.getInfo().getTitle());
                tvDate.setText(noticeDetailBean.getInfo().getPublishTime());
                LogUtils.e("内容---" + noticeDetailBean.getInfo().getDecodeInfo());
                //将 HTML 内容渲染到正文
                RichText.fromHtml(noticeDetailBean.getInfo().getDecodeInfo().trim())
                        .autoFix(true).into(tvContent);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                hideLoadingDialog();
                // The server's message is handed to UIUtil.showLoading once the loading dialog is
                // hidden.
                UIUtil.showLoading(NoticeDetailActivity.this, message);
            }
        });
    }

    private void getNoticeDetail() {
        // The dialog is opened before the request so that either callback can close it.
        showLoadingDialog();
        new NoticePresenter().getNoticeDetail(App.getInstance().getUToken(),
                nId, detailSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before setupSubscriber created the subscriber.
        if (detailSubscriber != null) {
            detailSubscriber.unSubscribe();
        }
        RichText.recycle();
    }
}
