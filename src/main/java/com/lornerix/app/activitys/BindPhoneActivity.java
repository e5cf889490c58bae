/*
 * Hosts the phone-binding flow: on creation it shows BindPhoneTipFragment in R.id.container, and
 * it owns the back button and title bar. Hosted fragments change the title through the setTitle
 * override.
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
import com.lornerix.app.fragments.BindPhoneTipFragment;
import com.lornerix.app.utils.KeyboardUtil;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Committed after super.onCreate, so R.id.container must exist in activity_bind_phone by
        // then. replace discards any fragment the container already held.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BindPhoneTipFragment.newInstance()).commit();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        tvTitle.setText("绑定手机号");
    }

    /**
     * Overrides Activity.setTitle, so the steps' getActivity().setTitle(...) calls change tvTitle.
     */
    @Override
    public void setTitle(CharSequence title) {
        // tvTitle must already be bound by setup, otherwise this call hits a null view.
        tvTitle.setText(title);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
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
            case R.id.ivBack:
                // Back finishes the whole activity, not just the current fragment.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
        }
    }
}
