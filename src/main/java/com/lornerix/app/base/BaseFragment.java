/*
 * Base fragment using the same hook pattern as the activity base. onActivityCreated builds the
 * loading popup from the host activity, then calls setupListener and setupSubscriber. The fragment
 * registers with EventBus in onStart and unregisters in onStop, so onMessageEvent receives events
 * only while the fragment is started.
 */
package com.lornerix.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements View.OnClickListener {
    public PopupWindow loadingPop;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The Fragment default returns null, so a subclass must return a view here; otherwise
        // getView() is null and showLoadingDialog has no anchor.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The popup is created before the hooks run, so setupListener and setupSubscriber can
        // already use loadingPop.
        loadingPop = UIUtil.getLoadingPopup(getActivity(), "拼命加载中...");
        setupListener();
        setupSubscriber();
    }

    @Override
    public void onClick(View v) {

    }

    // 由子类重写以处理订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){}

    public void setupListener(){}

    public void setupSubscriber(){}

    @Override
    public void onStart() {
        super.onStart();
        // 监听订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void showLoadingDialog(){
        if(loadingPop != null && !loadingPop.isShowing()){
            loadingPop.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    public void hideLoadingDialog(){
        if(loadingPop != null && loadingPop.isShowing()) loadingPop.dismiss();
    }
}
