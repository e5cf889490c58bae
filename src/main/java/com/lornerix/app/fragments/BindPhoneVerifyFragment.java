/*
 * Lets the user confirm a phone number with a verification code before going on to
 * BindPhoneFragment. The phone field starts with the stored "mobile" property. The next button is
 * enabled only while both fields hold text. A get-code tap sends the number through
 * VerifyPresenter, and a success starts a countdown that locks that button. A next tap shows a
 * loading dialog and checks the code; on success it cancels the countdown and replaces the
 * container with BindPhoneFragment, which gets the typed code. The two subscribers built in
 * setupSubscriber carry every reply and are detached in onDestroy.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.CustomTimer;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.ToastUtil;

public class BindPhoneVerifyFragment extends BaseFragment {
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
     * Each subscriber is built once in setupSubscriber and reused for every request:
     * codeSubscriber gets the reply to getCode and checkCodeSubscriber the reply to checkCode.
     */
    private HttpSubscriber<CodeInfo> codeSubscriber;
    private HttpSubscriber<Object> checkCodeSubscriber;

    public static BindPhoneVerifyFragment newInstance() {
        BindPhoneVerifyFragment fragment = new BindPhoneVerifyFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone_verify, null);
        // The @BindView fields stay null until this bind runs, so every later use of the views
        // depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        editPhone.setText(FileUtils.getInstance(getContext()).getPropertyValue("mobile"));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivClear.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Sets the starting state of tvNext, since the watchers added below only react to later
        // edits.
        checkNext();
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change in either field re-runs checkNext, so tvNext follows the current text
                // in both fields.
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


    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        codeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<CodeInfo>(getActivity()) {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                super.onSuccess(codeInfo);
                // The countdown starts only after the server reports success, so a failed request
                // leaves the get-code button clickable for a retry.
                timer.start();
                ToastUtil.showNormalToast(getContext(), "验证码已发送");

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.showToast(getContext(), error, "fail");
            }
        });
        checkCodeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                // Closes the dialog that checkCode opened; the error path closes it too, so the
                // dialog never stays up after a reply.
                hideLoadingDialog();
                // The timer is cancelled before this fragment is replaced, so onTick and onFinish
                // stop updating its button.
                timer.cancel();
                //跳转设置密码
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, BindPhoneFragment.newInstance(editVerifyCode.getEditableText().toString())).commit();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                hideLoadingDialog();
                ToastUtil.showNormalToast(getContext(), error);
            }
        });
    }


    private void getCode() {
        // Only an empty field is rejected here; the number's format is not checked before it is
        // sent.
        if (editPhone.getEditableText().toString().isEmpty()) {
            ToastUtil.showNormalToast(getContext(), "请先输入手机号码");
            return;
        }
        new VerifyPresenter().getCode(editPhone.getEditableText().toString(), "editPhone", codeSubscriber);
    }

    private void checkCode() {
        // The dialog opens before the request and is closed only in checkCodeSubscriber's
        // callbacks.
        showLoadingDialog();
        new VerifyPresenter().checkCode(editPhone.getEditableText().toString(), "editPhone", editVerifyCode.getEditableText().toString(), checkCodeSubscriber);
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivClear:
                // Clearing the text fires the phone watcher, which calls checkNext and disables
                // tvNext.
                editPhone.getText().clear();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvNext:
                checkCode();
                break;
        }
    }


    //验证码计时器
    CustomTimer timer = new CustomTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Makes the button unclickable and grey during the countdown; onFinish makes it
            // clickable again and restores its green style and label.
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");
        }
    };

    /**
     * Returns true and enables tvNext with the primary background only when both fields are
     * non-empty; otherwise it disables tvNext with the grey background and returns false.
     */
    private boolean checkNext() {
        if (editPhone.getEditableText().length() > 0 && editVerifyCode.getEditableText().length() > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment whose subscribers were never created.
        if (codeSubscriber != null) {
            codeSubscriber.unSubscribe();
        }
        if (checkCodeSubscriber != null) {
            checkCodeSubscriber.unSubscribe();
        }
        // Any exception from cancelling the timer is printed and swallowed, so onDestroy still
        // finishes.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
