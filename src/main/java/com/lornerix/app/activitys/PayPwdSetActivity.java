/*
 * Screen for setting a payment password. It shows its layout with a fixed title and places a fresh
 * SetPayPwVerifyFragment in its container. It closes when the back icon is tapped. Its title and
 * back icon are bound by ButterKnife in setup, and its option text view is offered to other code
 * through a getter.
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
import com.lornerix.app.fragments.SetPayPwVerifyFragment;
import com.lornerix.app.utils.KeyboardUtil;

public class PayPwdSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace leaves a single fragment in R.id.container; that id must already be in the
        // content view when this line runs, so the layout set in setup has to be in place by then.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SetPayPwVerifyFragment.newInstance()).commit();

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);

        // The title text reads "set payment password".
        tvTitle.setText("设置支付密码");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Only the back icon gets a listener; tvOption is bound but no click is wired to it here.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }

    /**
     * Gives other code access to tvOption, which this class never changes itself.
     */
    public AppCompatTextView getTvOption() {
        return tvOption;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // The keyboard is hidden before finish so it does not stay open after the screen
                // closes.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
