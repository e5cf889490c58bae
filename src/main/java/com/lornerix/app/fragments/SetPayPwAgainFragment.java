/*
 * Second step of setting the payment password: the user re-enters the six-character password, and
 * once it matches the first entry passed in the arguments, the fragment sends the verify code and
 * both entries through UserPresenter.setPayPwd. onCreate reads both arguments, onCreateView binds
 * the views, setupListener watches the input, and setupSubscriber builds the payPwSubscriber that
 * editPayPw hands to the request, so setupSubscriber must have run before the sixth character is
 * typed. On success the fragment stores "1" under "isSetPayPwd" and finishes the host activity.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomPasswordInputView;

public class SetPayPwAgainFragment extends BaseFragment {
    /**
     * Argument keys: EXTRA_DATA holds the first password entry and EXTRA_CODE the verify code from
     * the verify step.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_CODE = "extra_code";
    @BindView(R.id.tvAccount)
    AppCompatTextView tvAccount;
    @BindView(R.id.editPw)
    CustomPasswordInputView editPw;

    private String pwd;
    private String verifyCode;
    /**
     * Builds the fragment with the first entry as data and the verify code as data2. onCreate
     * reads both back without a null check, so every instance must come from here, or
     * getArguments() returns null there.
     */
    public static SetPayPwAgainFragment newInstance(String data,String data2){
        SetPayPwAgainFragment fragment = new SetPayPwAgainFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA,data);
        args.putString(EXTRA_CODE,data2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pwd = getArguments().getString(EXTRA_DATA);
        verifyCode = getArguments().getString(EXTRA_CODE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_paypw_again,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        editPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the length is exactly 6, for example right after "123456" is
                // typed. If that equals pwd the request is sent; otherwise a mismatch toast is
                // shown and the input is left as it is.
                if(editPw.getEditableText().toString().length() == 6){
                    if(editPw.getEditableText().toString().equals(pwd)){
                        editPayPw();
                    }else {
                        ToastUtil.showNormalToast(getActivity(),"两次输入密码不一样，请重新输入！");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        payPwSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                UIUtil.showLoading(getContext(),"设置成功");
                FileUtils.getInstance(getContext()).setProperties("isSetPayPwd","1");
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideLoadingDialog();
                UIUtil.showLoading(getContext(),msg);
            }
        });
    }

    private HttpSubscriber<Object> payPwSubscriber;
    /**
     * Shows the loading dialog, then sends the token, the verify code, the first entry and the
     * current second entry; either payPwSubscriber callback hides the dialog again.
     */
    private void editPayPw(){
        showLoadingDialog();
        new UserPresenter().setPayPwd(App.getInstance().getUToken(),verifyCode,pwd,editPw.getEditableText().toString(),payPwSubscriber);
    }
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Releases the request subscriber if setupSubscriber created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(payPwSubscriber != null){
            payPwSubscriber.unSubscribe();
        }
    }
}
