/*
 * Entry step of setting the payment password: the user confirms a phone number, requests a verify
 * code and submits it. onActivityCreated prefills the phone from the stored "mobile" property.
 * setupListener wires the clear, get-code and next buttons and keeps the next button's state in
 * step with both inputs. setupSubscriber builds the two subscribers that getCode and checkCode
 * pass to VerifyPresenter with the "setPayPwd" purpose. A successful check stops the countdown and
 * replaces the container with SetPayPwFragment carrying the code, and onDestroy releases the
 * subscribers and the timer.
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

public class SetPayPwVerifyFragment extends BaseFragment {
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

    public static SetPayPwVerifyFragment newInstance() {
        return new SetPayPwVerifyFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_paypw_verify, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the phone field from the "mobile" property kept by FileUtils.
        editPhone.setText(FileUtils.getInstance(getContext()).getPropertyValue("mobile"));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivClear.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Runs after setOnClickListener because attaching a listener makes tvNext clickable; this
        // call sets it back to unclickable, with the grey background, while either field is empty.
        checkNext();
        // Both watchers re-run checkNext on every edit, so the next button follows the current
        // contents of the two fields.
        editPhone.addTextChangedListener(new TextWatcher() {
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
        // Sending the code only shows a toast; the countdown is started separately in onClick.
        codeSubscriber = new HttpSubscriber<CodeInfo>(new OnResultCallBackImpl<CodeInfo>(getActivity()) {
            @Override
            public void onSuccess(CodeInfo data) {
                super.onSuccess(data);
                ToastUtil.showNormalToast(getContext(), "验证码已发送");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showNormalToast(getContext(), msg);
            }
        });
        checkCodeSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                // Cancels the resend countdown, whose callbacks update tvGetCode, before this
                // fragment is replaced.
                timer.cancel();
                // Passes the trimmed code to SetPayPwFragment, which carries it to the final
                // setPayPwd request.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        SetPayPwFragment.newInstance(editVerifyCode.getEditableText().toString().trim())).commit();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(getContext(), msg);
            }
        });
    }

    private HttpSubscriber<CodeInfo> codeSubscriber;

    /**
     * Refuses an empty phone with a toast; otherwise asks VerifyPresenter to send a code for the
     * "setPayPwd" purpose, and the result arrives in codeSubscriber.
     */
    private void getCode() {
        if (editPhone.getEditableText().toString().isEmpty()) {
            ToastUtil.showNormalToast(getContext(), "请先输入手机号码");
            return;
        }
        new VerifyPresenter().getCode(editPhone.getEditableText().toString(), "setPayPwd", codeSubscriber);
    }

    /**
     * Counts down 59000 ms in 1000 ms steps. Each tick disables tvGetCode and shows the whole
     * seconds left by integer division, so 58999 ms shows 58. onFinish restores the clickable
     * button with green text and the get-code label.
     */
    CustomTimer timer = new CustomTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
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

    private HttpSubscriber<Object> checkCodeSubscriber;

    /**
     * Shows the loading dialog and checks the phone, purpose and code; both checkCodeSubscriber
     * callbacks hide the dialog again.
     */
    private void checkCode() {
        showLoadingDialog();
        new VerifyPresenter().checkCode(editPhone.getEditableText().toString(), "setPayPwd", editVerifyCode.getEditableText().toString(), checkCodeSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivClear:
                editPhone.getText().clear();
                break;
            // The timer starts only for a non-empty phone, the same condition under which getCode
            // sends a request, so an empty field shows the prompt without a countdown.
            case R.id.tvGetCode:
                if (!editPhone.getEditableText().toString().isEmpty()) {
                    timer.start();
                }
                getCode();
                break;
            case R.id.tvNext:
                checkCode();
                break;
        }
    }

    /**
     * Enables tvNext with the primary background only when both fields hold at least one
     * character; otherwise it disables the button with the grey one. Returns the resulting state.
     */
    private boolean checkNext() {
        if (editPhone.getEditableText().length() > 0 && editVerifyCode.getEditableText().length() > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_background_gary2);
        }
        return false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeSubscriber != null) {
            codeSubscriber.unSubscribe();
        }
        if (checkCodeSubscriber != null) {
            checkCodeSubscriber.unSubscribe();
        }
        // Cancelling is wrapped in try/catch, so a failure there only prints a stack trace after
        // the subscribers have already been released.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
