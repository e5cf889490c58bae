/*
 * Lets the user set a new payment password after a verification step. There are two password
 * fields, each with a checkbox that switches it between plain and masked text, and a "完成" option
 * in the title bar that submits both entries. The verification code arrives in the launching
 * intent's extras, as PayPwEditVerifyActivity supplies it. UserPresenter.setPayPwd sends that code
 * with the user token and both entries. editPayPwSubscriber gets the result: success hides the
 * loading dialog, toasts and finishes, while an error hides the dialog and toasts the returned
 * message.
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
import android.text.Spannable;
import android.text.SpannableString;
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

public class PayPwEditActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.editPw)
    AppCompatEditText editPw;
    @BindView(R.id.checkPwDisplay)
    AppCompatCheckBox checkPwDisplay;
    @BindView(R.id.editPwAgain)
    AppCompatEditText editPwAgain;
    @BindView(R.id.checkAgainDisplay)
    AppCompatCheckBox checkAgainDisplay;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;

    /**
     * Built in setupSubscriber and reused for every submit. editPw hands it to the presenter, so
     * setupSubscriber must have run before the first tap on tvOption.
     */
    private HttpSubscriber<Object> editPayPwSubscriber;
    /**
     * Holds the stored mobile number, read from the FileUtils property "mobile" when the activity
     * object is constructed. onCreate formats it only when it is non-null and non-empty.
     */
    private String mobile = FileUtils.getInstance(this).getPropertyValue("mobile");
    private String verifyCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, and setBigType writes to tvPhone, so the layout must
        // already be bound through setup by this point.
        if(mobile!=null&&!mobile.isEmpty()){
            setBigType(FileUtils.getInstance(this).getPropertyValue("mobile"));
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();

        // getExtras() is dereferenced directly, so the intent must carry a Bundle. Without the
        // verifyCode key the field stays null, and null is what editPw then sends.
        if(getIntent().getExtras().containsKey("verifyCode")){
            verifyCode=getIntent().getExtras().getString("verifyCode","");

        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_edit_paypw);
        ButterKnife.bind(this);

        tvTitle.setText("修改支付密码");
        tvOption.setText("完成");
        tvOption.setVisibility(View.VISIBLE);

    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        // Called once before the watchers are attached, so the option starts unclickable while
        // both fields are empty.
        checkSubmit();
        checkPwDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the characters through HideReturnsTransformationMethod; unchecked
                // masks them again with PasswordTransformationMethod.
                if(b){
                    editPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    //显示密文
                    editPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        checkAgainDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    editPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    //显示密文
                    editPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        editPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates after every edit in either field, so deleting the last character of
                // one field disables submit at once.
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
     * 检查是否可点击
     */
    private void checkSubmit(){
        // Example: editPw "1234" and editPwAgain "" give lengths 4 and 0, so tvOption stays
        // unclickable until the second field gets text.
        if(editPw.getEditableText().length()>0&&editPwAgain.getEditableText().length()>0){
            tvOption.setClickable(true);
        }else{
            tvOption.setClickable(false);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // OnResultCallBackImpl receives this activity. Each override calls super first and then
        // does its own dialog, toast and finish work.
        editPayPwSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                PayPwEditActivity.this.hideLoadingDialog();
                ToastUtil.showToast(PayPwEditActivity.this,"修改成功~","success");
                PayPwEditActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                PayPwEditActivity.this.hideLoadingDialog();
                ToastUtil.showToast(PayPwEditActivity.this,msg,"fail");
            }
        });
    }

    private void editPw(){
        // The loading dialog shown here is hidden again by either onSuccess or onError of
        // editPayPwSubscriber.
        showLoadingDialog();
        // Both entries are passed as typed, without being compared to each other in this class,
        // together with the code from the verify screen and the user token.
        new UserPresenter().setPayPwd(App.getInstance().getUToken(),verifyCode,editPw.getEditableText().toString(),editPwAgain.getEditableText().toString(),editPayPwSubscriber);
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
                // Hides the soft keyboard before finishing, since one of the password fields may
                // still have focus.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            }
            case R.id.tvOption:{
                editPw();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where setupSubscriber never created the subscriber.
        if(editPayPwSubscriber!=null){
            editPayPwSubscriber.unSubscribe();
        }
    }

    private void setBigType(String mobile){
        // lab_mobile is formatted with the number. Colour and 52px size run from index 7, and bold
        // from index 8, up to eight characters before the end. Example: a 30-character string gets
        // colour and size on 7..22 and bold on 8..22. A string shorter than 16 characters puts the
        // bold end below its start, which setSpan rejects with an exception.
        String s = getString(R.string.lab_mobile,mobile);
        SpannableString hintTipsSS = new SpannableString(s);
        hintTipsSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorFontPrimary)), 7, s.length()-8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTipsSS.setSpan(new AbsoluteSizeSpan(52), 7, s.length()-8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTipsSS.setSpan(new StyleSpan(Typeface.BOLD), 8, s.length()-8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.setText(hintTipsSS);
    }

}
