/*
 * First step of choosing the payment password: the fragment holds the verify code passed in by the
 * verify step and watches the six-character input. As soon as six characters are entered, it
 * replaces the host's container with SetPayPwAgainFragment and hands over the entry and the code.
 * setupSubscriber also builds a subscriber whose success path stores the "isSetPayPwd" flag and
 * finishes the activity, and onDestroy releases it.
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

import com.lornerix.app.R;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomPasswordInputView;

public class SetPayPwFragment extends BaseFragment {
    private static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.tvAccount)
    AppCompatTextView tvAccount;
    @BindView(R.id.editPw)
    CustomPasswordInputView editPw;

    private String mobile;
    private String verifyCode = "";
    /**
     * Stores the verify code under EXTRA_DATA; onCreate reads getArguments() without a null check,
     * so instances should be built here.
     */
    public static SetPayPwFragment newInstance(String data){
        SetPayPwFragment fragment = new SetPayPwFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA,data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // containsKey covers a bundle without EXTRA_DATA by giving "" instead, so a missing key
        // never leaves verifyCode null.
        verifyCode = getArguments().containsKey(EXTRA_DATA)?getArguments().getString(EXTRA_DATA):"";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_paypw,null);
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
                // Fires on the edit that makes the text exactly 6 long. The replace swaps this
                // fragment out of R.id.container, and the entry becomes the first password that
                // the next fragment compares against.
                if(editPw.getEditableText().toString().length() == 6){
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                            SetPayPwAgainFragment.newInstance(editPw.getEditableText().toString(),verifyCode)
                    ).commit();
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
        // On success it hides the loading dialog, shows the success message, stores "1" under
        // "isSetPayPwd" and finishes the activity; on error it shows the server message.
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
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Releases the subscriber when setupSubscriber created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(payPwSubscriber != null){
            payPwSubscriber.unSubscribe();
        }
    }
}
