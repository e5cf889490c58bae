/*
 * First step of changing the payment password: it shows the stored mobile number, requests a
 * verification code for it, and passes the typed code on to PayPwEditActivity. Tapping tvGetCode
 * starts a 59-second countdown on that button and calls VerifyPresenter.getCode with the purpose
 * "setPayPwd". codeSubscriber then toasts either that the code was sent or the error message.
 * tvNext is clickable only while the code field holds text, and it packs the code under the
 * "verifyCode" key that PayPwEditActivity reads. onDestroy stops both the subscriber and the
 * timer.
 */
package com.lornerix.app.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class PayPwEditVerifyActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvGetCode)
    AppCompatTextView tvGetCode;
    @BindView(R.id.editVerifyCode)
    AppCompatEditText editVerifyCode;
    @BindView(R.id.tvNext)
    AppCompatTextView tvNext;

    private HttpSubscriber<CodeInfo> codeSubscriber;
    /**
     * Read from the FileUtils property "mobile" when the activity object is built. Both setup and
     * getCode skip their work when it is null or empty.
     */
    private String mobile = FileUtils.getInstance(this).getPropertyValue("mobile");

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
        setContentView(R.layout.activity_paypw_edit_verify);
        ButterKnife.bind(this);

        tvTitle.setText("修改支付密码");
        // setup binds tvPhone just above, so the formatted number can be written right after.
        if(mobile!=null&&!mobile.isEmpty()){
            setBigType(FileUtils.getInstance(this).getPropertyValue("mobile"));
        }
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Run once before the watcher is attached, so tvNext starts grey and unclickable while the
        // field is empty.
        checkRegister();
        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkRegister();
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
            public void onSuccess(CodeInfo codeInfo) {
                super.onSuccess(codeInfo);
                ToastUtil.showNormalToast(PayPwEditVerifyActivity.this,"验证码已发送");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showNormalToast(PayPwEditVerifyActivity.this,msg);
            }
        });
    }

    private void getCode(){
        if(mobile!=null&&!mobile.isEmpty()){
            // codeSubscriber is created in setupSubscriber, which must have run before this click
            // can deliver a result to it.
            new VerifyPresenter().getCode(mobile,"setPayPwd",codeSubscriber);
        }else{
            ToastUtil.showNormalToast(this,"获取当前手机号码失败");
        }
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack: {
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            }
            case R.id.tvGetCode:{
                // The countdown starts before the request and whether or not a mobile number
                // exists, so the button is locked even when getCode only toasts a failure.
                timer.start();
                getCode();
                break;
            }
            case R.id.tvNext:{
                Bundle verifyBundle = new Bundle();
                // The key "verifyCode" must match the key that PayPwEditActivity.getIntentData
                // looks up.
                verifyBundle.putString("verifyCode",editVerifyCode.getEditableText().toString());
                IntentUtil.skipIntent(this,verifyBundle,PayPwEditActivity.class,true);
                break;
            }
        }
    }

    /**
     * Counts down 59 s in 1 s steps. onTick shows whole seconds left by integer division, e.g.
     * 58900 ms becomes "重新获取(58s)". onFinish restores the colour, border and text and makes the
     * button clickable again.
     */
    CustomTimer timer = new CustomTimer(59 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(ContextCompat.getColor(PayPwEditVerifyActivity.this, R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            tvGetCode.setText("重新获取"+"("+millisUntilFinished / 1000+"s" + ")");
        }

        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(PayPwEditVerifyActivity.this, R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");
        }
    };

    private void setBigType(String mobile){
        String s = getString(R.string.lab_phone,mobile);
        SpannableString hintTipsSS = new SpannableString(s);
        // All three spans cover index 8 to the end of the lab_phone string, e.g. 8..20 for a
        // 20-character string. A string shorter than 8 characters puts the end before the start,
        // and setSpan throws.
        hintTipsSS.setSpan(new AbsoluteSizeSpan(60), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTipsSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorFontPrimary)), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        hintTipsSS.setSpan(new StyleSpan(Typeface.BOLD), 8, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.setText(hintTipsSS);
    }

    /**
     * Returns whether the code field is non-empty, and sets tvNext's clickability and background
     * to match. The callers in this class ignore the return value.
     */
    private boolean checkRegister(){
        if(editVerifyCode.getEditableText().length()>0){
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        }else{
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(codeSubscriber!=null){
            codeSubscriber.unSubscribe();
        }

        // cancel is wrapped in try/catch, so a failure there is only printed and does not stop
        // onDestroy from completing.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
