/*
 * First screen of the phone-change flow. It shows the currently bound number, read from saved
 * config under "mobile" and put into the lab_phone string format. Tapping change replaces
 * R.id.container with the verification screen and retitles the activity.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.FileUtils;

public class BindPhoneTipFragment extends BaseFragment {


    @BindView(R.id.tvChange)
    AppCompatTextView tvChange;

    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;

    public static BindPhoneTipFragment newInstance() {

        BindPhoneTipFragment fragmentFirst = new BindPhoneTipFragment();
        return fragmentFirst;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_phone_tip, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound tvPhone, so the field is set before text is written to
        // it; the number comes from local storage, not from a network call.
        tvPhone.setText(getString(R.string.lab_phone, FileUtils.getInstance(getContext()).getPropertyValue("mobile")));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvChange.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvChange:

                // The hosting activity must have a view with id container. The title is set right
                // after the transaction is committed, so the new title applies to the verification
                // step.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, BindPhoneVerifyFragment.newInstance()).commit();
                getActivity().setTitle("绑定手机号");
                break;
        }
    }
}
