/*
 * Checks the old login password before a new one is set, by logging in with the stored mobile
 * number and the typed password. Tapping the option text runs checkLogin through loginSubscriber.
 * On success the callback stores the returned user info and token, then opens ResetPwActivity. On
 * error it toasts the server message and stays on this screen. The forgot-password text, built by
 * setLinkType, links to FindPwActivity instead.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class ResetPwVerifyActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.editOldPw)
    AppCompatEditText editOldPw;
    @BindView(R.id.tvForgetPw)
    AppCompatTextView tvForgetPw;
    /**
     * Shared by every tap of the option text, and created in setupSubscriber before any tap can
     * reach checkLogin.
     */
    private HttpSubscriber<VerifyBean.LoginInfo> loginSubscriber;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void getIntentData() {
        super.getIntentData();
    }

    @Override public void setup() {
        super.setup();

        setContentView(R.layout.activity_reset_pw_verify);
        ButterKnife.bind(this);
        tvTitle.setText("修改登录密码");
        tvOption.setText("下一步");
        tvOption.setVisibility(View.VISIBLE);

        setLinkType();
    }

    @Override public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
    }

    @Override public void setupSubscriber() {
        super.setupSubscriber();

        loginSubscriber = new HttpSubscriber<VerifyBean.LoginInfo>(new OnResultCallBackImpl<VerifyBean.LoginInfo>(this) {
            @Override public void onSuccess(VerifyBean.LoginInfo loginInfo) {
                super.onSuccess(loginInfo);
                // The user info and the returned utoken are saved before the next screen opens, so
                // the new session data is in place when it starts. commit writes the preference
                // synchronously on this thread.
                FileUtils.getInstance(ResetPwVerifyActivity.this).saveUserInfo(loginInfo.getInfo());
                App.getInstance().getSP("verify").edit().putString("utoken", loginInfo.getInfo().getUtoken()).commit();
                ToastUtil.showToast(ResetPwVerifyActivity.this, "原密码输入正确", "success");
                IntentUtil.skipIntent(ResetPwVerifyActivity.this, null, ResetPwActivity.class, true);
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showToast(ResetPwVerifyActivity.this, msg, "fail");
            }
        });
    }

    private void checkLogin() {
        VerifyPresenter mVerifyPresenter = new VerifyPresenter();
        // Uses the same stored mobile property that ResetPwActivity displays, together with the
        // old password exactly as typed.
        mVerifyPresenter.login(FileUtils.getInstance(this).getPropertyValue("mobile"), editOldPw.getEditableText().toString(), loginSubscriber);
    }

    @Override public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvOption:
                // The keyboard is hidden before closing the screen or sending the check.
                KeyboardUtil.hideKeyboard(this);
                checkLogin();
                break;
        }
    }

    private void setLinkType() {
        SpannableString forgetStr = new SpannableString("忘记密码");
        ClickableSpan forgetSpan = new ClickableSpan() {
            @Override public void onClick(View view) {
                IntentUtil.skipIntent(ResetPwVerifyActivity.this, null, FindPwActivity.class, true);
            }
        };
        // The range 0 to 4 covers all four characters of the label, so the whole text is both
        // clickable and link-coloured.
        forgetStr.setSpan(forgetSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorFontLink)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvForgetPw.setText(forgetStr);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link does nothing.
        tvForgetPw.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
