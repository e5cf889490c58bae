/*
 * Lists three account-security rows, and each row opens its own screen through
 * IntentUtil.skipIntent with no extras. The payment row's label and its target both come from the
 * same stored property. That property is read again on each resume and on each click, so the row
 * follows a change made on a screen it opened.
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

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;

/**
 * 账户安全: entry to changing the login password, the bound phone and the payment password. The
 * payment-password row sets one when property "isSetPayPwd" is "0", otherwise it changes it.
 */
public class AccessSafeActivity extends BaseActivity {

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.relativeLoginPw)
    RelativeLayout relativeLoginPw;
    @BindView(R.id.relativePhone)
    RelativeLayout relativePhone;
    @BindView(R.id.relativePayPw)
    RelativeLayout relativePayPw;
    @BindView(R.id.tvPayPw)
    AppCompatTextView tvPayPw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_access_safe);
        ButterKnife.bind(this);

        tvTitle.setText("账户安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, since setting a payment password changes the property.
        tvPayPw.setText(isSetPayPwd() ? "修改支付密码" : "设置支付密码");
    }

    private boolean isSetPayPwd() {
        // Any value other than "0" counts as set, including null if the property is absent,
        // because "0".equals never throws. Example: "0" gives false, so the label is 设置支付密码 and a
        // click opens PayPwdSetActivity; "1" gives true, 修改支付密码 and PayPwEditVerifyActivity.
        return !"0".equals(FileUtils.getInstance(this).getPropertyValue("isSetPayPwd"));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Every clickable view sends its clicks to this activity's onClick, which picks the target
        // screen by view id.
        ivBack.setOnClickListener(this);
        relativeLoginPw.setOnClickListener(this);
        relativePhone.setOnClickListener(this);
        relativePayPw.setOnClickListener(this);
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
            case R.id.relativeLoginPw:
                IntentUtil.skipIntent(this, null, ResetPwVerifyActivity.class, false);
                break;
            case R.id.relativePhone:
                IntentUtil.skipIntent(this, null, BindPhoneActivity.class, false);
                break;
            case R.id.relativePayPw:
                // Read again at click time rather than taken from the label, so the screen chosen
                // matches the stored value even if it changed after onResume.
                if (isSetPayPwd()) {
                    IntentUtil.skipIntent(this, null, PayPwEditVerifyActivity.class, false);
                } else {
                    IntentUtil.skipIntent(this, null, PayPwdSetActivity.class, false);
                }
                break;
        }
    }
}
