/*
 * Shows two values from the user's profile, the integral and the frozen integral. They are fetched
 * from UserPresenter with the current token when the screen opens and again whenever a
 * Constants.EVENT_USER_INFO event arrives. Each successful reply is saved through FileUtils and
 * then written into the two text views, so the stored copy and the screen stay in step. The
 * header's option text and the recharge and withdraw buttons each open another screen, and back
 * closes this one.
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
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;

public class YourselfIntegral extends BaseActivity {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;

    @BindView(R.id.tvRecharge)
    AppCompatTextView tvRecharge;
    @BindView(R.id.tvWithdraw)
    AppCompatTextView tvWithdraw;

    @BindView(R.id.tvIntegral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tvFreeze)
    AppCompatTextView tvFreeze;

    //用户信息订阅者
    private HttpSubscriber<UserBean.UserDetail> userSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // userSubscriber is used here, so it must already have been created by setupSubscriber
        // during super.onCreate.
        getUserDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    /**
     * 填充用户数据
     * */
    private void fillUserInfo(UserBean.UserInfo userInfo) {
        // Called only from a successful reply; a null userInfo would fail here.
        tvIntegral.setText(userInfo.getIntegral());
        tvFreeze.setText(userInfo.getFrozenIntegral());
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_yourself_integral);
        ButterKnife.bind(this);

        tvTitle.setText("我的积分");

        // The header's option slot is relabelled and made visible here so that it can serve as a
        // link to the detail list.
        tvOption.setText("明细");
        tvOption.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);

        tvRecharge.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        userSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<UserBean.UserDetail>(this) {
            @Override
            public void onSuccess(UserBean.UserDetail userInfo) {
                super.onSuccess(userInfo);
                // The reply is stored first and then shown. onError only defers to the base class,
                // so a failed fetch leaves the values that were last shown in place.
                FileUtils.getInstance(YourselfIntegral.this).saveUserInfo(userInfo.getUserInfo());
                fillUserInfo(userInfo.getUserInfo());
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
            }
        });
    }


    /**
     * 获取用户信息
     * */
    private void getUserDetail(){
        // The token is read on every call, so a reload after EVENT_USER_INFO uses whatever token
        // is current.
        String utoken = App.getInstance().getUToken();
        new UserPresenter().getUserDetail(utoken,userSubscriber);
    }


    /**
     * eventbus接收事件
     * */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // getType() must not be null. Any other event type is ignored here once the base class has
        // seen it.
        if(messageEvent.getType().equals(Constants.EVENT_USER_INFO)){
            getUserDetail();
        }
    }

    /**
     * 点击事件
     * */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOption:
                // The option, recharge and withdraw targets are each opened with no extras.
                IntentUtil.skipIntent(this,null,IntegralActivity.class,false);
                break;
            case R.id.tvRecharge:
                IntentUtil.skipIntent(this,null,RechargeActivity.class,false);
                break;
            case R.id.tvWithdraw:
                IntentUtil.skipIntent(this,null,WithdrawActivity.class,false);
                break;
        }
    }


}
