/*
 * Screen where the user enters a new phone number and an SMS code to replace the bound phone,
 * using a code from an earlier step that newInstance passes in as an argument. Text watchers and
 * clicks all run checkChange, which enables the change button only when the new phone, the new
 * code and the passed-in code are all non-empty. Tapping get-code starts a 59-second countdown and
 * requests a code through codeSubscriber. Tapping change sends the request through phoneSubscriber
 * and, on success, swaps in the success screen. setupSubscriber must have created both subscribers
 * before any click sends a request, and onDestroy releases both subscribers and the timer.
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

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.CustomTimer;
import com.lornerix.app.utils.ToastUtil;

public class BindPhoneFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes and onCreate reads.
     */
    private final static String EXTRA_DATA = "extra_data";
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;
    @BindView(R.id.editVerifyCode)
    AppCompatEditText editVerifyCode;
    @BindView(R.id.tvGetCode)
    AppCompatTextView tvGetCode;
    @BindView(R.id.tvChange)
    AppCompatTextView tvChange;
    /**
     * Code carried over from the previous step; while it is null or empty, checkChange keeps the
     * change button disabled.
     */
    private String verifyCode;
    private HttpSubscriber<CodeInfo> codeSubscriber;
    private HttpSubscriber<Object> phoneSubscriber;
    /**
     * Counts down 59,000 ms in 1,000 ms steps. The label shows the remaining milliseconds divided
     * by 1000 with integer division, so 42,500 ms left shows 42s.
     */
    CustomTimer timer = new CustomTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGary4));
            tvGetCode.setBackgroundResource(R.drawable.border_gary);
            tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");

        }

        // Restores the clickable state, colour, border and label so another code can be requested.
        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
            tvGetCode.setBackgroundResource(R.drawable.border_primary);
            tvGetCode.setText("获取验证码");
        }
    };

    public static BindPhoneFragment newInstance(String verifyCode) {

        BindPhoneFragment fragmentFirst = new BindPhoneFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, verifyCode);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the arguments that newInstance always sets; a missing key becomes an empty string,
        // which keeps the change button disabled.
        verifyCode = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_phone, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvGetCode.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Runs after the click listeners are set, because setOnClickListener makes a view
        // clickable again; this call sets tvChange back to the state that matches the fields.
        checkChange();

        // Re-checks the button state on every edit, so clearing either field disables the change
        // button again.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkChange();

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
                checkChange();

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        // A successful send only shows a confirmation toast; on error the server's message is
        // shown.
        codeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<CodeInfo>(getActivity()) {
            @Override
            public void onSuccess(CodeInfo codeInfo) {
                super.onSuccess(codeInfo);
                ToastUtil.showNormalToast(getContext(), "验证码已发送");
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.showNormalToast(getContext(), msg);
            }
        });

        // Both outcomes hide the loading dialog that editPhone opened. Success replaces
        // R.id.container with the success screen, so the hosting activity must have that
        // container.
        phoneSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, BindPhoneSuccFragment.newInstance()).commit();

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), msg, "fail");
            }
        });
    }

    /**
     * An empty phone field only shows a prompt and sends nothing; "editNewPhone" is passed along
     * with the number to the code request.
     */
    private void getCode() {
        if (editPhone.getEditableText().toString().isEmpty()) {
            ToastUtil.showNormalToast(getContext(), "请先输入手机号码");
            return;
        }

        new VerifyPresenter().getCode(editPhone.getEditableText().toString(), "editNewPhone", codeSubscriber);

    }


    /**
     * Sends the user token, the carried-over code, the new number and the new code together. The
     * dialog opened here stays up until phoneSubscriber gets a result.
     */
    private void editPhone() {
        showLoadingDialog();

        new UserPresenter().editPhone(App.getInstance().getUToken(), verifyCode, editPhone.getEditableText().toString(), editVerifyCode.getEditableText().toString(), phoneSubscriber);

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
            case R.id.tvGetCode:
                // The countdown starts only for a non-empty number, the same check getCode makes,
                // so an empty field shows the prompt without locking the button for 59 seconds.
                if (!editPhone.getEditableText().toString().isEmpty()) {
                    timer.start();
                }
                getCode();
                break;
            case R.id.tvChange:
                // Reached only when checkChange has left tvChange clickable, so all three values
                // are non-empty here.
                editPhone();

                break;
        }
    }

    private boolean checkChange() {
        boolean status = true;
        if (editPhone.getEditableText().toString().isEmpty() || editVerifyCode.getEditableText().toString().isEmpty() || verifyCode == null || verifyCode.isEmpty()) {
            status = false;
        }

        if (status) {
            tvChange.setClickable(true);
            tvChange.setBackgroundResource(R.drawable.btn_background_primary);
        } else {
            tvChange.setClickable(false);
            tvChange.setBackgroundResource(R.drawable.btn_background_gary2);
        }

        return status;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops late network results from calling back into a destroyed fragment,
        // for example to replace its container.
        if (codeSubscriber != null) {
            codeSubscriber.unSubscribe();
        }
        if (phoneSubscriber != null) {
            phoneSubscriber.unSubscribe();
        }
        // Cancelling the timer stops further ticks from writing to tvGetCode after the fragment is
        // destroyed; any exception from cancel is only printed.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
