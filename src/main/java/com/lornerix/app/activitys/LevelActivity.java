/*
 * Loads and shows the server's level description. onCreate requests it with the user token held by
 * App, and the subscriber built in setupSubscriber either renders the returned HTML into
 * tvLevelContent or shows the error message as a toast. The back arrow finishes the screen, and
 * onDestroy unsubscribes the request's subscriber.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.ToastUtil;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvLevelContent)
    AppCompatTextView tvLevelContent;
    /**
     * Assigned only in setupSubscriber and passed to every getLevel call, so it is null until
     * setupSubscriber has run.
     */
    private HttpSubscriber<UserBean.UserLevel> levelSubscriber;



    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; getLevel passes levelSubscriber, so setupSubscriber must
        // already have built it or the request is made with null.
        getLevel();
    }

    @Override public void getIntentData() {
        super.getIntentData();
    }

    @Override public void setup() {
        super.setup();
        // The layout must be inflated before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);
        tvTitle.setText("顾客等级说明");
    }

    @Override public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override public void setupSubscriber() {
        super.setupSubscriber();
        levelSubscriber = new HttpSubscriber<UserBean.UserLevel>(new OnResultCallBackImpl<UserBean.UserLevel>(this) {
            @Override public void onSuccess(UserBean.UserLevel data) {
                super.onSuccess(data);
                // Html.fromHtml turns the decoded markup into styled text; a response whose
                // getInfo() is null throws here.
                tvLevelContent.setText(Html.fromHtml(data.getInfo().getDecodeContent()));
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(LevelActivity.this,msg,"fail");
            }
        });
    }

    private void getLevel() {
        // A new presenter is made on each call, and the token is read from App at the moment of
        // the request.
        new UserPresenter().userLevel(App.getInstance().getUToken(), levelSubscriber);
    }

    @Override public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }




    @Override protected void onDestroy() {
        super.onDestroy();
        // Covers destruction before setupSubscriber has assigned the field.
        if (levelSubscriber!=null) {
            levelSubscriber.unSubscribe();
        }
    }

}
