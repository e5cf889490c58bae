/*
 * Takes a new login password twice and submits it. The screen shows the stored mobile number with
 * a slice of it emphasised, and each password field has its own checkbox that shows or masks the
 * text. Tapping the option text calls editPw, which opens a loading dialog and sends the token and
 * both field texts to UserPresenter.editPwd through editPwSubscriber. On success the callback
 * toasts and closes the screen; on error it toasts the server message and leaves the fields for
 * another try. Both callbacks hide the dialog, and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

/**
 * 修改登录密码
 */
public class ResetPwActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvMobile)
    AppCompatTextView tvMobile;
    @BindView(R.id.editPw)
    AppCompatEditText editPw;
    @BindView(R.id.checkPwDisplay)
    AppCompatCheckBox checkPwDisplay;
    @BindView(R.id.editPwAgain)
    AppCompatEditText editPwAgain;
    @BindView(R.id.checkAgainDisplay)
    AppCompatCheckBox checkAgainDisplay;
    private HttpSubscriber<Object> editPwSubscriber;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void getIntentData() {
        super.getIntentData();
    }

    @Override public void setup() {
        super.setup();

        setContentView(R.layout.activity_reset_pw);
        ButterKnife.bind(this);
        tvTitle.setText("修改登录密码");
        tvOption.setText("完成");
        tvOption.setVisibility(View.VISIBLE);

        // The number comes from the stored properties. If it is null, getString formats it as the
        // text null.
        String mobileNo = FileUtils.getInstance(ResetPwActivity.this).getPropertyValue("mobile");
        String mobileStr = getString(R.string.lab_mobile, mobileNo);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(mobileStr);
        // The same range gets size, colour and bold: from index 7 up to 8 characters before the
        // end. For a 26-character string, that covers indices 7 to 17 (end 18, exclusive). A
        // string shorter than 15 characters puts the end before the start, and setSpan throws.
        spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.font17)), 7, mobileStr.length()-8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorFontPrimary)), 7, mobileStr.length()-8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 7, mobileStr.length()-8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMobile.setText(spanStr);
    }

    @Override public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        checkPwDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as typed; unchecked masks it again. The second
                // checkbox does the same for editPwAgain.
                if (isChecked) {
                    editPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        checkAgainDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Both watchers call checkSubmit on every change to either field.
        editPw.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmit();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        editPwAgain.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmit();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    private void checkSubmit() {
        if (editPw.getEditableText().length() > 0) {
            editPwAgain.getEditableText().length();
        }
    }

    @Override public void setupSubscriber() {
        super.setupSubscriber();

        editPwSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(this) {
            @Override public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                ToastUtil.showToast(ResetPwActivity.this, "修改成功", "success");
                finish();
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(ResetPwActivity.this, msg, "fail");
            }
        });
    }

    /**
     * Both texts are sent as typed, and the token is read at call time rather than cached. Both
     * callbacks close the loading dialog opened here, so any new callback path must close it as
     * well.
     */
    private void editPw() {
        showLoadingDialog();
        UserPresenter mUserPresenter = new UserPresenter();
        mUserPresenter.editPwd(App.getInstance().getUToken(), editPw.getEditableText().toString(), editPwAgain.getEditableText().toString(), editPwSubscriber);
    }

    @Override public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivBack:
                // The keyboard is hidden before closing the screen or submitting, in both
                // branches.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvOption:
                KeyboardUtil.hideKeyboard(this);
                editPw();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before setupSubscriber ran. Unsubscribing drops a
        // reply that would otherwise toast or finish a screen that is gone.
        if (editPwSubscriber != null) editPwSubscriber.unSubscribe();
    }
}
