/*
 * Drives the account registration screen: the register button stays enabled only while the
 * account, code and both password fields are filled and the agreement box is ticked. A code
 * request starts a countdown when it succeeds. A successful register request passes its returned
 * token to a user-detail request, whose result is saved locally before the next screen opens. The
 * agreement text is fetched at creation and turned into a link that opens the agreement dialog.
 * Each request reports back through one of four subscriber fields created in setupSubscriber and
 * unsubscribed in onDestroy.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.callback.ProtocolCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.CustomTimer;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.TextViewFixTouchConsume;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Every view field below is filled by ButterKnife.bind in setup, so none of them can be used
     * before setup has run.
     */
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvProtocol)
    AppCompatTextView tvProtocol;
    @BindView(R.id.checkProtocol)
    AppCompatCheckBox checkProtocol;
    @BindView(R.id.tvRegister)
    AppCompatTextView tvRegister;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;
    @BindView(R.id.editVerifyCode)
    AppCompatEditText editVerifyCode;
    @BindView(R.id.editAccount)
    AppCompatEditText editAccount;
    @BindView(R.id.editSetPw)
    AppCompatEditText editSetPw;
    @BindView(R.id.checkPwDisplay)
    AppCompatCheckBox checkPwDisplay;
    @BindView(R.id.editPwAgain)
    AppCompatEditText editPwAgain;
    @BindView(R.id.checkAgainDisplay)
    AppCompatCheckBox checkAgainDisplay;
    @BindView(R.id.tvGetCode)
    AppCompatTextView tvGetCode;
    @BindView(R.id.editRecommend)
    AppCompatEditText editRecommend;

    /**
     * Each subscriber is built once in setupSubscriber and then handed to every request of its
     * kind, so its callbacks run for each response.
     */
    private HttpSubscriber<CodeInfo> codeSubscriber;//发送验证码回调
    private HttpSubscriber<VerifyBean.RegisterInfo> registerSubscriber;//注册回调
    private HttpSubscriber<UserBean.UserDetail> userSubscriber;//用户详情
    private HttpSubscriber<IndexBean.Protocol> protocolSubscriber;//协议


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The agreement request is handed protocolSubscriber, so this line relies on
        // setupSubscriber having already assigned that field.
        getProtocol();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        // The layout must be set before ButterKnife.bind, which looks up each annotated view in
        // it, and the title and option texts can only be set after binding fills the fields.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        tvTitle.setText("注册");
        tvOption.setText("登录");
        tvOption.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvOption.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // This runs after the click listeners are attached because setOnClickListener makes
        // tvRegister clickable; this call resets it to unclickable with the grey background until
        // the form is complete.
        checkRegister();

        // HideReturnsTransformationMethod shows the typed characters and
        // PasswordTransformationMethod masks them; only the display changes, not the field's text.
        checkPwDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中显示密码
                    editSetPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editSetPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Same toggle for the confirmation field, independent of the first one.
        checkAgainDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中显示密码
                    editPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        checkProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checkRegister below decides the final clickable state, so ticking the box
                // enables the button only if all four required fields are also non-empty.
                tvRegister.setClickable(isChecked);
                checkRegister();
            }
        });


        // Each of the four required fields rechecks completeness on every text change, so emptying
        // any one of them greys the button out again; the referral field has no watcher and is not
        // required.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegister();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegister();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editSetPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegister();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editPwAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkRegister();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 判断注册信息是否填写完整
     *
     * @return 可以注册时返回 true
     */
    private boolean checkRegister(){
        // Example: with account, code and both passwords filled but the agreement unticked, this
        // returns false and the button turns grey and unclickable. Whether the two passwords match
        // is checked only on click.
        if (editAccount.getEditableText().length()>0
                &&editVerifyCode.getEditableText().length()>0
                &&editSetPw.getEditableText().length()>0
                &&editPwAgain.getEditableText().length()>0
                &&checkProtocol.isChecked()){
            tvRegister.setClickable(true);
            tvRegister.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        }
        tvRegister.setClickable(false);
        tvRegister.setBackgroundResource(R.drawable.btn_background_gary2);
        return false;
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // On success the 59-second countdown starts and keeps tvGetCode unclickable until it ends;
        // on failure the server message is shown and the button stays usable.
        codeSubscriber = new HttpSubscriber<CodeInfo>(new OnResultCallBackImpl<CodeInfo>(this) {

            @Override
            public void onSuccess(CodeInfo codeInfo) {
                super.onSuccess(codeInfo);

                timer.start();

                ToastUtil.showNormalToast(RegisterActivity.this, "验证码已发送");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                ToastUtil.showToast(RegisterActivity.this,msg,"fail");
            }
        });

        registerSubscriber = new HttpSubscriber<VerifyBean.RegisterInfo>(new OnResultCallBackImpl<VerifyBean.RegisterInfo>(this) {

            @Override
            public void onSuccess(VerifyBean.RegisterInfo registerInfo) {
                super.onSuccess(registerInfo);
                // Registering does not finish the flow by itself: the returned token is used at
                // once to fetch the user detail, and the loading dialog stays up across both
                // requests.
                getUserDetail(registerInfo.getUtoken());

            }

            @Override
            public void onError(int code, String msg) {//注册失败
                super.onError(code, msg);
                // The chain ends here on failure, so the dialog shown in register must be hidden
                // here.
                hideLoadingDialog();
                ToastUtil.showNormalToast(RegisterActivity.this, msg);
            }
        });


        //用户详情
        userSubscriber = new HttpSubscriber<UserBean.UserDetail>(new OnResultCallBackImpl<UserBean.UserDetail>(this) {
            @Override
            public void onSuccess(UserBean.UserDetail userDetail) {
                super.onSuccess(userDetail);
                // The user record is saved first, then the token goes into the verify preferences
                // with commit, which writes synchronously, before PerfectInfoActivity is opened.
                FileUtils.getInstance(RegisterActivity.this).saveUserInfo(userDetail.getUserInfo());
                hideLoadingDialog();
                App.getInstance().getSP("verify").edit().putString("utoken",userDetail.getUserInfo().getUtoken()).commit();
                IntentUtil.skipIntent(RegisterActivity.this, null, PerfectInfoActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                UIUtil.showLoading(RegisterActivity.this, msg);
            }
        });

        //协议详情
        protocolSubscriber = new HttpSubscriber<IndexBean.Protocol>(new OnResultCallBackImpl<IndexBean.Protocol>(this){

            @Override
            public void onSuccess(IndexBean.Protocol protocol) {
                super.onSuccess(protocol);
                // Only a successful response builds the link; on error setProtocolClickText is
                // never called.
                setProtocolClickText(protocol.getInfo());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }


    private void getCode(){

        // An empty account shows a prompt and sends nothing; otherwise the text is sent unchanged
        // with the register purpose.
        if (editAccount.getEditableText().toString().isEmpty()){
            ToastUtil.showNormalToast(this,"请先输入手机号码");
            return;
        }

        new VerifyPresenter().getCode(
                editAccount.getEditableText().toString(),
                "register",
                codeSubscriber);
    }


    private void register(){
        // Sends every form value, including the confirmation password and the referral code, which
        // may be empty; onClick has already confirmed the two passwords match. The dialog shown
        // here is hidden only by the register error or the user-detail callbacks.
        showLoadingDialog();
        new VerifyPresenter().register(
                editAccount.getEditableText().toString(),
                "register",
                editVerifyCode.getEditableText().toString(),
                editSetPw.getEditableText().toString(),
                editPwAgain.getEditableText().toString(),
                editRecommend.getEditableText().toString(),
                registerSubscriber);
    }

    private void getProtocol(){
        new IndexPresenter().getProtocol(String.valueOf("1"),protocolSubscriber);
    }

    private void getUserDetail(String utoken) {
        // Called only from registerSubscriber's success, with the token from the register
        // response.
        new UserPresenter().getUserDetail(utoken, userSubscriber);
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Back and the option text act the same way: hide the keyboard and go to
            // LoginDialogActivity.
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                IntentUtil.skipIntent(this, null, LoginDialogActivity.class, true);
                break;
            case R.id.tvOption:
                KeyboardUtil.hideKeyboard(this);
                IntentUtil.skipIntent(this, null, LoginDialogActivity.class, true);
                break;
            case R.id.tvRegister:
                KeyboardUtil.hideKeyboard(this);
                // Exact string comparison; a mismatch returns here, so no register request is
                // sent.
                if (!editSetPw.getEditableText().toString().equals(editPwAgain.getEditableText().toString())){
                    ToastUtil.showNormalToast(this,"两次密码不一致");
                    return;
                }
                register();
                break;
            case R.id.ivClear:
                // Clearing the account also fires its watcher, so the register button greys out
                // again.
                editAccount.setText("");
                break;
            case R.id.tvGetCode:
                getCode();
                break;
        }
    }



    //验证码倒计时
    CustomTimer timer = new CustomTimer(59 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            //倒计时中要显示的文字
            tvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            tvGetCode.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
        }

        // Restores the clickable look so a new code can be requested.
        public void onFinish() {
            //倒计时结束后显示的文字
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");
        }
    };




    /**
     * Runs only after the agreement request succeeds; protocolInfo is final so the click handler
     * can pass it to the dialog.
     */
    private void setProtocolClickText(final IndexBean.ProtocolInfo protocolInfo) {
        String ruleText = "勾选即表明您已阅读并同意示例店顾客注册协议";

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link, and because
        // the end is builder.length(), the span always reaches the last character.
        SpannableStringBuilder builder = new SpannableStringBuilder(ruleText);
        //protocol：从第 12 个字符起到末尾可点击
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Agreeing in the dialog ticks checkProtocol, which fires its listener and reruns
                // checkRegister.
                DialogUtil.showUserProcotol(RegisterActivity.this, protocolInfo, new ProtocolCallback() {
                    @Override
                    public void agree() {
                        checkProtocol.setChecked(true);
                    }
                });
                // A transparent highlight keeps the tapped link from staying tinted after the
                // click.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(ContextCompat.getColor(RegisterActivity.this, android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 去除超链接的下划线
                // The link colour replaces the paint colour set by super, and clearing the shadow
                // layer draws the link without a shadow.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorFontLink));
                ds.clearShadowLayer();
            }
        }, 12, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvProtocol.setClickable(true);
        tvProtocol.setFocusable(true);
        // Without a movement method the ClickableSpan never receives touches, so it is set here
        // together with the clickable and focusable flags.
        tvProtocol.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

        tvProtocol.setText(builder);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from changing tvGetCode after the activity is
        // destroyed; the null checks also cover a destroy that happens before setupSubscriber has
        // assigned the subscribers.
        if (timer != null){
            timer.cancel();
        }

        if (codeSubscriber != null) {
            this.codeSubscriber.unSubscribe();
        }

        if (registerSubscriber != null) {
            this.registerSubscriber.unSubscribe();
        }

        if (userSubscriber != null) {
            this.userSubscriber.unSubscribe();
        }

        if (protocolSubscriber != null) {
            this.protocolSubscriber.unSubscribe();
        }
    }
}
