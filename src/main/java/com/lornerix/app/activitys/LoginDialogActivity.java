/*
 * Provides the same login form as a plain AppCompatActivity rather than a BaseActivity, so it
 * carries its own startup sequence and loading popup. onCreate runs setup (window flags, popup,
 * layout, binding), then status bar styling, then listeners, then the subscriber, and then
 * registers with ActivityCollector. A successful login saves the user info and token, posts
 * EVENT_LOGIN_SUCCESS on the default EventBus and closes this screen instead of opening another;
 * the close icon simply finishes.
 */
package com.lornerix.app.activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.ActivityCollector;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginDialogActivity extends AppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    /**
     * Created once in setup from UIUtil.getLoadingPopup and reused for every request.
     */
    public PopupWindow loadingPop;
    private HttpSubscriber<VerifyBean.LoginInfo> loginSubscriber;
    

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setup binds the views that setupListener and checkLogin use, and
        // setupSubscriber must run before any tap reaches login().
        setup();
        initImmersionBar();
        setupListener();
        setupSubscriber();
        ActivityCollector.addActivity(this);
    }

    /**
     * Sets dark status bar icons on a white status bar; fitsSystemWindows keeps the content from
     * sitting beneath the bar.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
    }

    public void setup() {
        // Android requires requestWindowFeature to come before setContentView and throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        App.getInstance().addActivity(this);
        loadingPop = UIUtil.getLoadingPopup(this, "拼命加载中...");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version guard;
        // LAYOUT_FULLSCREEN lets the layout extend behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.dialog_login);
        ButterKnife.bind(this);
        // Disables the button at start when both fields are empty.
        checkLogin();
    }

    public void setupListener() {
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Repeated because setOnClickListener made tvLogin clickable again.
        checkLogin();
        checkInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        // Both fields must be non-empty; an account with an empty password leaves the button grey
        // and unclickable.
        boolean isLogin = (!editAccount.getEditableText().toString().isEmpty()) && (!editPw.getEditableText().toString().isEmpty());
        if (isLogin) {
            tvLogin.setClickable(true);
            tvLogin.setBackgroundResource(R.drawable.btn_background_primary);
        }else{
            tvLogin.setClickable(false);
            tvLogin.setBackgroundResource(R.drawable.btn_background_gary2);
        }
    }
    
    public void showLoadingDialog() {
        // The isShowing test is made when this is called, but the showing is posted to the decor
        // view's queue, so it runs after the current UI work.
        if (loadingPop != null && !loadingPop.isShowing()) {
            getWindow().getDecorView().post(new Runnable() {
                @Override public void run() {
                    DialogUtil.bgAlpha(LoginDialogActivity.this, 0.8f);
                    // Centred on the decor view, after DialogUtil.bgAlpha is called with 0.8f.
                    loadingPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        }
    }


    public void hideLoadingDialog() {
        // Called from both login callbacks; dismissing a PopupWindow that is not showing does
        // nothing.
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

    public void setupSubscriber() {
        loginSubscriber = new HttpSubscriber<VerifyBean.LoginInfo>(new OnResultCallBackImpl<VerifyBean.LoginInfo>(this) {
            @Override public void onSuccess(VerifyBean.LoginInfo data) {
                super.onSuccess(data);
                FileUtils.getInstance(LoginDialogActivity.this).saveUserInfo(data.getInfo());
                FileUtils.getInstance(LoginDialogActivity.this).setProperties("loginPw", editPw.getEditableText().toString());
                hideLoadingDialog();
                // commit() writes synchronously, so the token is on disk before the success event
                // is posted.
                App.getInstance().getSP("verify").edit().putString("utoken", data.getInfo().getUtoken()).commit();
                // Subscribers receive EVENT_LOGIN_SUCCESS with two empty strings and a null
                // payload, and this screen then finishes.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_LOGIN_SUCCESS, "", "", null));
                finish();
            }

            @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(LoginDialogActivity.this, msg);
            }
        });
    }

    private void login() {
        showLoadingDialog();
        new VerifyPresenter().login(editAccount.getEditableText().toString(), editPw.getEditableText().toString(),
                loginSubscriber);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Each branch hides the soft keyboard before it leaves the form or starts the
                // request.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvLogin://登陆
                KeyboardUtil.hideKeyboard(this);
                login();
                break;
            case R.id.tvRegister://注册
                KeyboardUtil.hideKeyboard(this);
                // Passes false as the last skipIntent argument, whereas LoginActivity passes true.
                IntentUtil.skipIntent(this, null, RegisterActivity.class, false);
                break;
            case R.id.tvForgetPw://忘记密码
                KeyboardUtil.hideKeyboard(this);
                IntentUtil.skipIntent(this, null, FindPwActivity.class, false);
                break;
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Null only if destruction comes before setupSubscriber in onCreate.
        if (loginSubscriber != null) {
            loginSubscriber.unSubscribe();
        }
    }

}
