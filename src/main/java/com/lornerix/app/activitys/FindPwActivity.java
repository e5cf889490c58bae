/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a
 * verification code, types the code and submits both. Edits to either field call checkSubmit,
 * which decides whether the submit button takes clicks. getCode and forgetPw each start a
 * VerifyPresenter request, and the result arrives in one of the two HttpSubscriber fields built in
 * setupSubscriber. A successful code request starts the countdown that locks the code button, and
 * a successful submit passes the phone number and returned token to FindPw2Activity. setup must
 * run before setupListener, since the listeners use the views that ButterKnife.bind fills in.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.CustomTimer;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class FindPwActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;
    @BindView(R.id.editAccount)
    AppCompatEditText editAccount;

    @BindView(R.id.tvGetCode)
    AppCompatTextView tvGetCode;

    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.editVerifyCode)
    AppCompatEditText editVerifyCode;

    /**
     * Reused for every code request; it stays null until setupSubscriber runs and is released in
     * onDestroy.
     */
    private HttpSubscriber<CodeInfo> codeSubscriber;
    /**
     * Receives the submit result; both of its callbacks close the loading dialog that forgetPw
     * opens.
     */
    private HttpSubscriber<VerifyBean.ForgetPwInfo1> forgetPwInfo1HttpSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        // The layout has to be set before bind, because binding looks the views up in the window's
        // decor view.
        setContentView(R.layout.activity_find_pw);
        ButterKnife.bind(this);

        tvTitle.setText("找回密码");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Called after setOnClickListener because Android's setOnClickListener makes the view
        // clickable again; this call restores the disabled state while either field is empty.
        checkSubmit();

        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit, so clearing a field, including through ivClear, disables
                // submit at once.
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        codeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<CodeInfo>(this) {
            @Override
            public void onSuccess(CodeInfo info) {
                super.onSuccess(info);
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the code button usable.
                timer.start();
                ToastUtil.showNormalToast(FindPwActivity.this, "验证码已发送");
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.showToast(FindPwActivity.this, error, "fail");
            }
        });
        forgetPwInfo1HttpSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<VerifyBean.ForgetPwInfo1>(this) {
            @Override
            public void onSuccess(VerifyBean.ForgetPwInfo1 info) {
                super.onSuccess(info);
                // Without this the dialog shown in forgetPw would stay on screen after the
                // response.
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", editAccount.getEditableText().toString());
                // The response token goes to the next screen together with the phone number now in
                // editAccount.
                bundle.putString("forgetPwdToken", info.getForgetPwdToken());
                IntentUtil.skipIntent(FindPwActivity.this, bundle, FindPw2Activity.class, false);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                hideLoadingDialog();
                ToastUtil.showNormalToast(FindPwActivity.this, error);
            }
        });
    }

    private void getCode() {
        // Only empty input is rejected; any non-empty text, whatever its format, is sent.
        if (editAccount.getEditableText().toString().isEmpty()) {
            ToastUtil.showNormalToast(this, "请先输入手机号码");
            return;
        }
        new VerifyPresenter().getCode(editAccount.getEditableText().toString(), "forgetPwd", codeSubscriber);
    }

    /**
     * No field check here: it relies on checkSubmit keeping tvSubmit unclickable until both fields
     * hold text.
     */
    private void forgetPw() {
        showLoadingDialog();
        new VerifyPresenter().forgetPw(editAccount.getEditableText().toString(), editVerifyCode.getEditableText().toString(), forgetPwInfo1HttpSubscriber);
    }

    /**
     * Counts down 59 s in 1 s steps. onTick turns the remaining milliseconds into whole seconds by
     * integer division, so 58500 ms shows as 58s. It is created with the activity and started only
     * from the code request's success callback.
     */
    CustomTimer timer = new CustomTimer(59000, 1000) {
        //参数依次为总时长,和计时的时间间隔
        @Override
        public void onTick(long l) {
            // Applied again on every tick, so the button stays locked and grey for the whole
            // countdown.
            tvGetCode.setClickable(false);//设置不能点击
            tvGetCode.setTextColor(ContextCompat.getColor(FindPwActivity.this, R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            tvGetCode.setText("重新获取(" + l / 1000 + "s)");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(FindPwActivity.this, R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");//重新获取
        }
    };

    private void checkSubmit() {
        // Each field needs at least one character; what the characters are is not checked.
        if (editAccount.getEditableText().length() > 0 && editVerifyCode.getEditableText().length() > 0) {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
        } else {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ivClear:
                editAccount.setText("");
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvSubmit:
                forgetPw();
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks that would write to tvGetCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Unsubscribing keeps a late response from showing toasts or opening the next screen for a
        // finished activity.
        if (codeSubscriber != null) {
            codeSubscriber.unSubscribe();
        }
        if (forgetPwInfo1HttpSubscriber != null) {
            forgetPwInfo1HttpSubscriber.unSubscribe();
        }
    }
}
