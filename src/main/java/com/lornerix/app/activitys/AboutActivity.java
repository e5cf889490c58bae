/*
 * On create, the screen opens a loading dialog and asks IndexPresenter for the about info through
 * aboutSubscriber. That callback closes the dialog, sets the heading and renders the decoded HTML
 * into tvContent with RichText. RichText's cache is set up before loading and released in
 * onDestroy, where a request still running is also cancelled.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.UIUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 关于我们: loads index/about and shows its title and HTML content.
 */
public class AboutActivity extends BaseActivity {

    /*数据/变量*/
    private HttpSubscriber<IndexBean.About> aboutSubscriber;

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvAboutTitle)
    AppCompatTextView tvAboutTitle;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache directory must be set before any HTML is rendered into tvContent by the
        // success callback.
        RichText.initCacheDir(this);
        // Passes aboutSubscriber, which setupSubscriber creates, so this call depends on
        // setupSubscriber having already run.
        getAbout();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        tvTitle.setText("关于我们");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        aboutSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.About>(this) {
            @Override
            public void onSuccess(IndexBean.About about) {
                super.onSuccess(about);
                hideLoadingDialog();
                tvAboutTitle.setText(about.getInfo().getTitle());
                // The content is decoded and trimmed of surrounding whitespace before RichText
                // parses it as HTML.
                RichText.fromHtml(about.getInfo().getDecodeContent().trim()).autoFix(true).into(tvContent);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                UIUtil.showLoading(AboutActivity.this, msg);
            }
        });
    }

    private void getAbout() {
        showLoadingDialog();
        new IndexPresenter().getAbout(aboutSubscriber);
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
        // The null check covers a screen destroyed before setupSubscriber created the subscriber;
        // otherwise a reply still pending is cancelled.
        if (aboutSubscriber != null)
            aboutSubscriber.unSubscribe();
        // Releases what RichText holds, pairing with initCacheDir in onCreate.
        RichText.recycle();
    }
}
