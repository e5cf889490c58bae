/*
 * Final screen after the phone change, which sets the activity title and offers a single done
 * button. Tapping it clears the locally saved config data, posts a logout event, and opens the
 * login screen, so the user signs in again after the number changes.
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

import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.LoginActivity;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneSuccFragment extends BaseFragment {

    @BindView(R.id.tvDone)
    AppCompatTextView tvDone;


    public static BindPhoneSuccFragment newInstance() {

        BindPhoneSuccFragment fragmentFirst = new BindPhoneSuccFragment();
        return fragmentFirst;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_phone_succ, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here, once the fragment is attached to its activity, and it replaces
        // any earlier title in the flow.
        getActivity().setTitle("更换成功");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvDone.setOnClickListener(this);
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
            case R.id.tvDone:
                //清楚数据
                FileUtils.getInstance(getActivity()).clearConfigData();
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_LOGOUT, "", "", null));
                // The login screen opens last, after both the cleanup and the event.
                IntentUtil.skipIntent(getActivity(), null, LoginActivity.class, false);
                break;
        }
    }


}
