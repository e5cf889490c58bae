/*
 * Shows the user's stock-right value and links to the repurchase history. The value comes from a
 * JSON user record stored under the "userInfo" property through FileUtils. It is parsed with Gson
 * and written into tvGuQuanJiFen. Clicks on the back icon and on the record link reach onClick
 * because the activity itself is the listener.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;

public class GuQuanJiFenActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvGuQuanJiFen)
    AppCompatTextView tvGuQuanJiFen;
    @BindView(R.id.tvRepurchaseRecord)
    AppCompatTextView tvRepurchaseRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so tvGuQuanJiFen must already be bound by the time it
        // returns.
        fillUserInfo();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_guquanjifen);
        ButterKnife.bind(this);
        tvTitle.setText("MFT积分");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Passing this compiles only because BaseActivity is a click listener; these clicks land
        // in the onClick override below.
        ivBack.setOnClickListener(this);
        tvRepurchaseRecord.setOnClickListener(this);
        tvRepurchaseRecord.setOnClickListener(this);
    }

    private void fillUserInfo() {
        String userInfoJson=FileUtils.getInstance(this).getPropertyValue("userInfo");
        // With no stored record the method returns early, and the text view keeps its layout
        // default.
        if (userInfoJson == null || userInfoJson.isEmpty()){
            return;
        }
        UserBean.UserInfo userInfo = new Gson().fromJson(userInfoJson, UserBean.UserInfo.class);
        tvGuQuanJiFen.setText(userInfo.getStockRight());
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
        // BaseActivity handles the click first; ids not matched below do nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRepurchaseRecord:
                // Opens the repurchase screen with no extras.
                IntentUtil.skipIntent(this, null, RepurchaseActivity.class, false);
                break;
        }
    }
}
