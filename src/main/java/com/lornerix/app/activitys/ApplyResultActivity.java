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

/**
 * 申请结果: shown after a franchise application was accepted by the server (no extras). The
 * application is then under review; the franchise tab shows its state from then on. Back and
 * tvComplete only close this screen.
 */
public class ApplyResultActivity extends BaseActivity {

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvComplete)
    AppCompatTextView tvComplete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_apply_result);
        ButterKnife.bind(this);

        tvTitle.setText("申请结果");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.tvComplete:
                finish();
                break;
        }
    }
}
