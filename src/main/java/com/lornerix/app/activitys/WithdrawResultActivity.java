/*
 * Shows a fixed result screen with two ways out: the back icon and the tvUCenter text both close
 * the activity, returning to the screen that started it. It loads no data and handles no events
 * beyond what BaseActivity does.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;

public class WithdrawResultActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }


    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    @BindView(R.id.tvUCenter)
    AppCompatTextView tvUCenter;

    @Override
    public void setup() {
        super.setup();
        // The layout must be set before ButterKnife.bind, because binding looks up ivBack and
        // tvUCenter in it.
        setContentView(R.layout.activity_withdraw_result);
        ButterKnife.bind(this);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvUCenter.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }


    /**
     * eventbus接收事件
     * */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    /**
     * 点击事件
     * */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.ivBack:
                finish();
                break;
            // Both exits only close this screen, and nothing is passed back to the caller.
            case R.id.tvUCenter:
                finish();
                break;
        }
    }
}
