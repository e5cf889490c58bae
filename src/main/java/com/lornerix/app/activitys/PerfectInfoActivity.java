/*
 * Screen for completing a user profile after registration, with gender, name, nickname, bank, card
 * number and payment account. Every change to the inputs reruns checkComplete, which sets a flag
 * and the submit button's look. Submitting sends the inputs through UserPresenter and moves to
 * MainActivity on success. The bank list is fetched once in onCreate and saved through FileUtils.
 * Tapping the bank field reads the stored list back under the key bankJson and shows a picker.
 * Back and skip both go straight to MainActivity with the same success toast.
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
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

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
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.checkBoy)
    AppCompatCheckBox checkBoy;
    @BindView(R.id.checkGirl)
    AppCompatCheckBox checkGirl;
    @BindView(R.id.editNick)
    AppCompatEditText editNick;
    @BindView(R.id.editName)
    AppCompatEditText editName;
    @BindView(R.id.tvBank)
    AppCompatTextView tvBank;
    @BindView(R.id.editCardNumber)
    AppCompatEditText editCardNumber;
    @BindView(R.id.editAliAccount)
    AppCompatEditText editAliAccount;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.ivBoySelected)
    CircleImageView ivBoySelected;
    @BindView(R.id.ivGirlSelected)
    CircleImageView ivGirlSelected;
    /**
     * Holds the last result of checkComplete. onClick reads it to ignore submit taps while the
     * form is incomplete.
     */
    private boolean isCompleteTVClickable;
    /**
     * Set only by the bank picker callback. editUserInfo reads its bank id, so it must be set
     * before submit.
     */
    private IndexBean.BankInfo mBankInfo;

    // 个人信息
    private HttpSubscriber<Object> userSubscriber;
    // 银行卡列表
    private HttpSubscriber<IndexBean.BankList> bankSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses bankSubscriber, so setupSubscriber must already have created it when this line
        // runs.
        getBankList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);

        // tvOption is shown here as a "skip" button.
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("跳过");
        // Sets the submit button's first state from the views' initial contents.
        checkComplete();
    }

    /**
     * Complete means one gender box is checked and name, bank, card number and payment account are
     * all non-empty. Nickname is not checked. For example, with a gender chosen and all fields
     * filled except an empty card number, the flag is false and the grey background is used.
     */
    private void checkComplete() {
        if (!(checkBoy.isChecked() || checkGirl.isChecked()) || editName.getEditableText().toString().length() <= 0 ||
                tvBank.getText().toString().length() <= 0 || editCardNumber.getEditableText().toString().length() <= 0 ||
                editAliAccount.getEditableText().toString().length() <= 0) {
            isCompleteTVClickable = false;
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
        } else {
            isCompleteTVClickable = true;
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
        }
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvBank.setOnClickListener(this);
        // The two gender boxes act as a pair. Checking one unchecks the other, and unchecking one
        // checks the other, so once a choice is made one of them always stays checked.
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked fires the other box's listener only if its state really changes. That
                // listener sets this box to the value it already has, so the calls end there.
                checkGirl.setChecked(!isChecked);
                ivBoySelected.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                checkComplete();
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoy.setChecked(!isChecked);
                ivGirlSelected.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                checkComplete();
            }
        });
        // The four text watchers all just rerun checkComplete on each edit, so the submit state
        // follows the current text.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // tvBank is filled only by code, through the bank picker, so this watcher fires when a
        // bank is picked.
        tvBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editAliAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Handles the reply to the profile update.
        userSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                ToastUtil.showToast(PerfectInfoActivity.this, "注册成功", "success");
                // The true flag is passed to skipIntent in the same way as on the back and skip
                // paths.
                IntentUtil.skipIntent(PerfectInfoActivity.this, null, MainActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
        // Handles the reply to the bank list request.
        bankSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.BankList>(this) {
            @Override
            public void onSuccess(IndexBean.BankList bankList) {
                super.onSuccess(bankList);
                // Stores the received list through FileUtils. The tvBank tap reads stored bank
                // data under the key bankJson.
                FileUtils.getInstance(PerfectInfoActivity.this).saveBankInfo(bankList);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    private void editUserInfo() {
        showLoadingDialog();
        // Gender is sent as "1" when the boy box is checked and "2" otherwise. mBankInfo is
        // dereferenced here, so a bank must have been picked through the dialog.
        new UserPresenter().editUserInfo(App.getInstance().getUToken(), checkBoy.isChecked() ? "1" : "2",
                editName.getEditableText().toString(), editNick.getEditableText().toString(),
                mBankInfo.getBankId(), editCardNumber.getEditableText().toString(),
                editAliAccount.getEditableText().toString(), "", userSubscriber);
    }

    private void getBankList() {
        // Runs once per onCreate. Its result reaches this screen only by being stored through
        // FileUtils.
        new IndexPresenter().getBankList(bankSubscriber);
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
                // Back is handled the same as skip: same toast, and the same jump to MainActivity,
                // without sending anything.
                ToastUtil.showToast(this, "注册成功", "success");
                IntentUtil.skipIntent(PerfectInfoActivity.this, null, MainActivity.class, true);
                break;
            case R.id.tvOption:
                KeyboardUtil.hideKeyboard(this);
                ToastUtil.showToast(this, "注册成功", "success");
                IntentUtil.skipIntent(PerfectInfoActivity.this, null, MainActivity.class, true);
                break;
            case R.id.tvSubmit:
                // Submit taps do nothing while checkComplete reports an incomplete form.
                if (!isCompleteTVClickable) {
                    return;
                }
                editUserInfo();
                break;
            case R.id.tvBank:
                // If nothing is stored under bankJson yet, the tap does nothing and no picker is
                // shown.
                String bankInfo = FileUtils.getInstance(this).getPropertyValue("bankJson");
                if (bankInfo == null || bankInfo.isEmpty()) {
                    return;
                }
                // The stored JSON is parsed into a BankList on each tap. The picker is shown from
                // the bottom of the window, using the title view as its anchor.
                DialogUtil.getBankDialog(this, new Gson().fromJson(bankInfo, IndexBean.BankList.class), new IBankCallback() {
                    @Override
                    public void selectBank(IndexBean.BankInfo info) {
                        // Keeps the chosen bank for submission. Setting tvBank's text also
                        // triggers its watcher, which reruns checkComplete.
                        mBankInfo = info;
                        tvBank.setText(info.getBankName());
                    }
                }).showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing both stops network callbacks from reaching this activity after it is
        // destroyed. The null checks cover a destroy before setupSubscriber ran.
        if (userSubscriber != null) {
            userSubscriber.unSubscribe();
        }
        if (bankSubscriber != null) {
            bankSubscriber.unSubscribe();
        }
    }
}
