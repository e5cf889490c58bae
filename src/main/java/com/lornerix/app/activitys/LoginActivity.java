/*
 * Handles account-and-password login. The login button is clickable only while both fields hold
 * text, and a tap sends both strings through VerifyPresenter with loginSubscriber. On success the
 * returned user info and token are saved and MainActivity is opened; on failure the loading popup
 * is hidden and the server message is shown. The register and forgot-password links open their own
 * screens, a checkbox toggles password masking, and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tvLogin)
    AppCompatTextView tvLogin;
    @BindView(R.id.tvRegister)
    AppCompatTextView tvRegister;
    @BindView(R.id.tvForgetPw)
    AppCompatTextView tvForgetPw;
    @BindView(R.id.checkInvisible)
    AppCompatCheckBox checkInvisible;
    @BindView(R.id.editPw)
    AppCompatEditText editPw;
    @BindView(R.id.editAccount)
    AppCompatEditText editAccount;
    /**
     * Built once in setupSubscriber and shared by every login() call.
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
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // First pass after binding, so the button starts disabled when both fields are empty; it
        // needs the views bound just above.
        checkLogin();
    }

    @Override public void setupListener() {
        super.setupListener();
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        // Called again because Android's setOnClickListener makes tvLogin clickable, which would
        // undo the disabled state set in setup.
        checkLogin();
        checkInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, dropping the masking transformation shows the password as plain
                // text; when unchecked, the dots come back.
                if (isChecked) {
                    editPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    editPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button state follows the fields character by
                // character.
                checkLogin();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        editPw.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLogin();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkLogin() {
        // Example: account "a" with an empty password gives false, so the button turns grey and
        // unclickable. Whitespace counts as text, so a single space in each field enables it.
        boolean isLogin = (!editAccount.getEditableText().toString().isEmpty()) && (!editPw.getEditableText().toString().isEmpty());
        if (isLogin) {
            tvLogin.setClickable(true);
            tvLogin.setBackgroundResource(R.drawable.btn_background_primary);
        }else{
            tvLogin.setClickable(false);
            tvLogin.setBackgroundResource(R.drawable.btn_background_gary2);
        }
    }



    @Override public void setupSubscriber() {
        super.setupSubscriber();
        loginSubscriber = new HttpSubscriber<VerifyBean.LoginInfo>(new OnResultCallBackImpl<VerifyBean.LoginInfo>(this) {
            @Override public void onSuccess(VerifyBean.LoginInfo data) {
                super.onSuccess(data);
                FileUtils.getInstance(LoginActivity.this).saveUserInfo(data.getInfo());
                FileUtils.getInstance(LoginActivity.this).setProperties("loginPw",editPw.getEditableText().toString());
                hideLoadingDialog();
                // commit() writes synchronously, so the token is stored before MainActivity is
                // launched on the next line.
                App.getInstance().getSP("verify").edit().putString("utoken",data.getInfo().getUtoken()).commit();
                IntentUtil.skipIntent(LoginActivity.this, null, MainActivity.class,true);
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(LoginActivity.this,msg);
            }
        });
    }

    private void login() {
        // The popup is shown before the request starts and is hidden by both callbacks of
        // loginSubscriber.
        showLoadingDialog();
        new VerifyPresenter().login(editAccount.getEditableText().toString(), editPw.getEditableText().toString(),
                loginSubscriber);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin://登陆
                // Reached only while tvLogin is clickable, which checkLogin allows only when both
                // fields are non-empty.
                login();
                break;
            case R.id.tvRegister://注册
                IntentUtil.skipIntent(LoginActivity.this, null, RegisterActivity.class, true);
                break;
            case R.id.tvForgetPw://忘记密码
                IntentUtil.skipIntent(LoginActivity.this, null, FindPwActivity.class, true);
                break;
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Null if the activity is destroyed before setupSubscriber ran.
        if (loginSubscriber != null) {
            loginSubscriber.unSubscribe();
        }
    }

}
