/*
 * Screen where the user enters a phone number, requests a verification code and submits it. A
 * successful check opens BindBankActivity and passes on this screen's intent extras. The work is
 * split across overrides: setup binds the views, setupListener wires clicks and text watchers, and
 * setupSubscriber builds the two HttpSubscriber callbacks. The click handler and watchers depend
 * on those views and subscribers. A successful code request starts the resend timer, and a
 * successful code check hides the loading dialog and navigates. Both subscribers and the timer are
 * released in onDestroy.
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
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.CustomTimer;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class BankVerifyActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone;
    @BindView(R.id.editVerifyCode)
    AppCompatEditText editVerifyCode;
    @BindView(R.id.tvGetCode)
    AppCompatTextView tvGetCode;

    @BindView(R.id.tvNext)
    AppCompatTextView tvNext;
    /**
     * Receives the result of every get-code request; it is built once in setupSubscriber, and the
     * same object is passed for each tap.
     */
    private HttpSubscriber<CodeInfo> codeSubscriber;
    /**
     * Locks the get-code button while counting down and restores it in onFinish. It is started
     * only from a successful code request, so a failed request leaves the button tappable.
     */
    CustomTimer timer = new CustomTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on each tick, so the button keeps its disabled, grey look for the whole
            // countdown.
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(ContextCompat.getColor(BankVerifyActivity.this,R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            // Integer division shows whole seconds, e.g. millisUntilFinished 58999 gives "58s".
            tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(BankVerifyActivity.this,R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");
        }
    };
    /**
     * Receives the result of the code check triggered by the Next button.
     */
    private HttpSubscriber<Object> checkCodeSubscriber;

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
        // The layout must be set before ButterKnife.bind, which looks up every annotated view and
        // fails if one is missing from activity_bank_verify.
        setContentView(R.layout.activity_bank_verify);
        ButterKnife.bind(this);
        tvTitle.setText("身份验证");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // The activity itself is the listener; onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the Next button follows whether both fields currently
                // have text.
                checkNext();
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
                checkNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must come after setOnClickListener: registering a click listener makes a view clickable,
        // which would undo the setClickable(false) applied here while both fields start empty.
        checkNext();
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        codeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<CodeInfo>(this) {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                super.onSuccess(codeInfo);
                // The countdown begins only once the request has succeeded.
                BankVerifyActivity.this.timer.start();
                ToastUtil.showNormalToast(BankVerifyActivity.this, "验证码已发送");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showToast(BankVerifyActivity.this,message,"fail");
            }
        });


        checkCodeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The loading dialog opened in checkCode is closed on both outcomes.
                hideLoadingDialog();
                // BindBankActivity reads the "bankName" and "bankNo" keys from these forwarded
                // extras.
                IntentUtil.skipIntent(BankVerifyActivity.this,getIntent().getExtras(),BindBankActivity.class,true);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoadingDialog();
                ToastUtil.showNormalToast(BankVerifyActivity.this,message);
            }
        });
    }

    private void getCode() {
        // Only emptiness is checked; any non-empty text, spaces included, is sent as the phone
        // number.
        if (editPhone.getEditableText().toString().isEmpty()) {
            ToastUtil.showNormalToast(this, "请先输入手机号码");
            return;
        }
        new VerifyPresenter().getCode(editPhone.getEditableText().toString(), "######", codeSubscriber);
    }

    private void checkCode(){
        // There is no empty-field check here; checkNext keeps Next unclickable while either field
        // is empty.
        showLoadingDialog();
        new VerifyPresenter().checkCode(editPhone.getEditableText().toString(), "######",editVerifyCode.getEditableText().toString(),checkCodeSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }


    /**
     * Enables Next and returns true only when both phone and code have at least one character. For
     * example, phone "138" with an empty code gives false, a grey background and a button that
     * ignores taps.
     */
    private boolean checkNext(){
        if (editPhone.getEditableText().length() > 0 && editVerifyCode.getEditableText().length() > 0){
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        }else {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(BankVerifyActivity.this);
                finish();
                break;
            case R.id.ivClear:
                // Clearing fires the phone watcher, which disables Next again through checkNext.
                editPhone.getText().clear();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvNext:
                // The keyboard is hidden before the loading dialog opens.
                KeyboardUtil.hideKeyboard(BankVerifyActivity.this);
                checkCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the screen being destroyed before setupSubscriber has run.
        if (codeSubscriber != null) codeSubscriber.unSubscribe();
        if (checkCodeSubscriber != null) checkCodeSubscriber.unSubscribe();
        // Called whether or not the countdown was ever started.
        timer.cancel();
    }
}
