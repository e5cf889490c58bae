/*
 * Screen for binding a bank card. The user picks a bank from a cached list shown in a popup,
 * enters a card number and submits. Submitting sends the bank id and the number through
 * UserPresenter.editUserInfo together with the user token. getIntentData can prefill the bank name
 * and number from extras, onCreate writes them into the views, and three text watchers keep the
 * submit button's state in step with the fields. On success the chosen bank name and card number
 * are saved as properties and the screen closes. mBankInfo, set only by the dialog, links the pick
 * to both the request and that save.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.callback.IBankCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.BandCardEditText;

public class BindBankActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.editUserName)
    AppCompatEditText editUserName;
    @BindView(R.id.editBankNo)
    BandCardEditText editBankNo;
    @BindView(R.id.linearBankName)
    LinearLayout linearBankName;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;

    /**
     * Prefill values from the extras. They stay empty strings when absent, so the views receive
     * empty text rather than null.
     */
    private String bankName = "";
    private String bankNo = "";
    /**
     * Stays null until a bank is picked in the dialog. Submit does nothing while it is null, even
     * when a bank name came from the extras.
     */
    private IndexBean.BankInfo mBankInfo;
    private HttpSubscriber<Object> bankSubscriber;

    @BindView(R.id.tvBankName)
    AppCompatTextView tvBankName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and needs the views bound by then. Setting these texts also
        // fires any watchers already attached.
        tvBankName.setText(bankName);
        editBankNo.setText(bankNo);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Without extras, both prefill fields keep their empty-string defaults.
        if (getIntent().getExtras() == null) return;
        if (getIntent().getExtras().containsKey("bankName")) {
            // The "" default also covers a key that is stored with a null value.
            bankName = getIntent().getExtras().getString("bankName", "");
        }
        if (getIntent().getExtras().containsKey("bankNo")) {
            bankNo = getIntent().getExtras().getString("bankNo", "");
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_bind_bank);
        ButterKnife.bind(this);
        tvTitle.setText("绑定银行卡");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        linearBankName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher re-runs checkBind on every edit so the submit button tracks the
                // fields.
                checkBind();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editBankNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBind();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Because the bank-name label is watched, both a dialog pick and the prefill in onCreate
        // re-evaluate the submit state.
        tvBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBind();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        bankSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                hideLoadingDialog();
                ToastUtil.showToast(BindBankActivity.this, "绑定成功", "success");
                // mBankInfo is non-null here, because onClick sends the request only after its
                // null check. The saved number comes from getBankCardText, while the request sent
                // the field's editable text.
                FileUtils.getInstance(BindBankActivity.this).setProperties("bank_name", mBankInfo.getBankName());
                FileUtils.getInstance(BindBankActivity.this).setProperties("bank_no", editBankNo.getBankCardText());
                finish();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoadingDialog();
                ToastUtil.showNormalToast(BindBankActivity.this, message);

            }
        });
    }

    private void editBank(String bankId, String bankNo) {
        showLoadingDialog();
        // Uses the app-wide user token. bankId and bankNo fill two argument positions, and every
        // other argument is an empty string.
        new UserPresenter().editUserInfo(App.getInstance().getUToken(), "", "", "", bankId, bankNo, "", "", bankSubscriber);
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
            case R.id.linearBankName:
                // The bank list is read from the "bankJson" property; if that is missing or empty,
                // the tap does nothing.
                String bankCache = FileUtils.getInstance(this).getPropertyValue("bankJson");
                if (bankCache == null || bankCache.isEmpty()) return;
                // Gson parses the cached JSON into a BankList and throws if the text is malformed.
                IndexBean.BankList list = new Gson().fromJson(bankCache, IndexBean.BankList.class);
                DialogUtil.getBankDialog(this, list, new IBankCallback() {
                    @Override
                    public void selectBank(IndexBean.BankInfo bankInfo) {
                        mBankInfo = bankInfo;
                        // Setting the label fires its watcher, so checkBind runs after each pick.
                        tvBankName.setText(bankInfo.getBankName());
                    }
                }).showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSubmit:
                KeyboardUtil.hideKeyboard(this);
                if (mBankInfo == null) return;
                // The field's editable text is sent as the card number.
                editBank(mBankInfo.getBankId(), editBankNo.getEditableText().toString());
                break;
        }
    }

    /**
     * Enables submit and returns true when the card field and the bank label both have text; the
     * name field is not part of the condition. For example, label "X" with an empty card field
     * gives false and a grey, unclickable button.
     */
    private boolean checkBind() {
        if (editBankNo.getEditableText().length() > 0
                && tvBankName.getText().toString().length() > 0) {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        } else {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before setupSubscriber has run.
        if (bankSubscriber != null) bankSubscriber.unSubscribe();
    }
}
