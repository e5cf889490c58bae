/*
 * Base screen for the app. onCreate runs a fixed chain of hooks that subclasses override:
 * getIntentData, setup, initImmersionBar, setupListener and setupSubscriber. It then records the
 * activity with ActivityCollector. The activity shares one loading popup, built in setup, and an
 * ImmersionBar configured for a white status bar with dark icons. EventBus registration begins in
 * onStart and is released in onDestroy.
 */
package com.lornerix.app.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gyf.barlibrary.ImmersionBar;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.ActivityCollector;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public ImmersionBar mImmersionBar;
    public PopupWindow loadingPop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData runs first so subclasses can read extras before setup and the listener
        // hooks use them.
        getIntentData();
        setup();
        initImmersionBar();
        setupListener();
        setupSubscriber();
        ActivityCollector.addActivity(this);
    }

    public void getIntentData(){}

    public void setup(){
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        App.getInstance().addActivity(this);
        loadingPop = UIUtil.getLoadingPopup(this, "拼命加载中...");
        // The light-status-bar flag exists only from API 23, so older versions skip both flags.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reuses mImmersionBar, so call it only after onCreate has run initImmersionBar; before that
     * the field is null.
     */
    public void setupStatusBar(){
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mImmersionBar.init();
    }

    public void showLoadingDialog(){
        if(loadingPop != null && !loadingPop.isShowing()){
            // Posting defers the show until the decor view's queue runs, so this can be called
            // during onCreate before the window is attached.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.bgAlpha(BaseActivity.this, 0.8f);
                    loadingPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    public void hideLoadingDialog(){
        if(loadingPop != null) loadingPop.dismiss();
    }

    public void setupListener(){}

    protected void full() {
        View decorView = getWindow().getDecorView();
        // Returns early only when the visibility equals one flag exactly. For example,
        // LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR, as set by setup on API 23+, matches neither flag,
        // so the full set below is still applied.
        if(decorView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN
                || decorView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN){
            return;
        }

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION         // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN              // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onClick(View v) {}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // 由子类重写以处理订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){}

    /**
     * The empty onMessageEvent above gives every subclass at least one subscriber method, which
     * EventBus requires on register.
     */
    public void setupSubscriber(){}

    @Override
    protected void onStart() {
        // onStart repeats on each return to the foreground while registration lasts until
        // onDestroy, so the check avoids registering the same object twice.
        super.onStart();
        // 监听订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
        // An exception in any step is printed and the later steps are skipped.
        try {
            if (mImmersionBar != null) {
                ImmersionBar.with(this).destroy();
            }
            ActivityCollector.removeActivity(this);
            EventBus.getDefault().unregister(this);
            KeyboardUtil.hideKeyboard(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
