/*
 * Second step of a password reset. It takes the mobile number and reset token passed in the
 * intent, collects a new password twice and sends all four values to VerifyPresenter.forgetPw2.
 * The submit button is enabled only while both boxes are non-empty, and this is rechecked on every
 * text change. Two check boxes switch each box between plain and masked text. On success the
 * screen moves to LoginDialogActivity; on error it stays and shows the message. setup must bind
 * the views before setupListener touches them.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class FindPw2Activity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;

    @BindView(R.id.editPw)
    AppCompatEditText editPw;
    @BindView(R.id.checkPwDisplay)
    AppCompatCheckBox checkPwDisplay;
    @BindView(R.id.editPwAgain)
    AppCompatEditText editPwAgain;
    @BindView(R.id.checkAgainDisplay)
    AppCompatCheckBox checkAgainDisplay;


    /**
     * Mobile number and token from the previous step. They are sent unchanged with the passwords
     * and stay empty if the keys are absent.
     */
    private String mobile = "";
    private String forgetPwdToken = "";

    /**
     * Created in setupSubscriber, reused for each submit and released in onDestroy.
     */
    private HttpSubscriber<Object> forgetPw2Subscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Expects the intent to carry extras; each key on its own is optional.
        if (getIntent().getExtras().containsKey("mobile")) {
            mobile = getIntent().getExtras().getString("mobile", "");
        }
        if (getIntent().getExtras().containsKey("forgetPwdToken")) {
            forgetPwdToken = getIntent().getExtras().getString("forgetPwdToken", "");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_find_pw2);
        ButterKnife.bind(this);
        tvTitle.setText("重置密码");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);

        // setOnClickListener makes the view clickable, so checkSubmit must run after it. Otherwise
        // the button would start enabled while both boxes are empty.
        tvSubmit.setOnClickListener(this);
        checkSubmit();

        checkPwDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the typed characters; unchecked masks them again. Each check box
                // controls only its own box.
                if (isChecked)
                    editPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    editPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        checkAgainDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    editPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    editPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        // Both boxes rerun checkSubmit on every edit, so the button always reflects the current
        // lengths of both.
        editPw.addTextChangedListener(new TextWatcher() {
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
        editPwAgain.addTextChangedListener(new TextWatcher() {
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

    /**
     * Only checks that each box holds at least one character; it does not compare the two. For
     * example, "abc" and "" gives the grey background and no clicks, while "abc" and "abd" enables
     * the button and both values are sent.
     */
    private void checkSubmit() {
        if (editPw.getEditableText().length() > 0 && editPwAgain.getEditableText().length() > 0) {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
        } else {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        forgetPw2Subscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(FindPw2Activity.this) {
            @Override
            public void onSuccess(Object entity) {
                super.onSuccess(entity);
                hideLoadingDialog();
                ToastUtil.showNormalToast(FindPw2Activity.this, "设置成功~");
                // After a successful reset, opens the login dialog screen with no extras.
                IntentUtil.skipIntent(FindPw2Activity.this, null, LoginDialogActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(FindPw2Activity.this, msg);
            }
        });
    }


    private void forgetPw2() {
        // The loading dialog opens before the request, and both callbacks hide it again.
        showLoadingDialog();
        new VerifyPresenter().forgetPw2(mobile, forgetPwdToken, editPw.getEditableText().toString(), editPwAgain.getEditableText().toString(), forgetPw2Subscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvSubmit:
                // Reached only while checkSubmit has left the button clickable. The request starts
                // before the keyboard is hidden.
                forgetPw2();
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before setupSubscriber has run.
        if (forgetPw2Subscriber != null)
            forgetPw2Subscriber.unSubscribe();
    }
}
