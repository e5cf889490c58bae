/*
 * Runs the withdraw screen, where the user enters an amount of points, sees the converted money
 * amount, and submits a withdraw request. setup inflates and binds the views, and then listeners
 * and HTTP subscribers are wired. Two requests go out: the agent request at startup, which stores
 * the withdraw ratio in mAgentInfo, and the withdraw request on submit. Each text change
 * recomputes the money preview from that shared ratio and turns the submit button on or off.
 * EventBus delivers a logout event, which closes the screen, only between onStart and onStop.
 */
package com.lornerix.app.activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AgentPresenter;
import com.lornerix.app.http.presenter.WithdrawPresenter;
import com.lornerix.app.utils.ActivityCollector;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;
import com.gartanix.hxyh.utils.AirthUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Loading popup created in setup; null-checked in show and hide.
     */
    public PopupWindow loadingPop;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.editIntegral)
    AppCompatEditText editIntegral;
    @BindView(R.id.tvAll)
    AppCompatTextView tvAll;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.tvTotalIntegral)
    AppCompatTextView tvTotalIntegral;
    @BindView(R.id.tvMoney)
    AppCompatTextView tvMoney;
    @BindView(R.id.tvCNY)
    AppCompatTextView tvCNY;
    /**
     * ImmersionBar对象
     **/
    public ImmersionBar mImmersionBar;
    /**
     * Subscriber for the withdraw request; on success it opens the result screen, on error it
     * shows the server message.
     */
    private HttpSubscriber<Object> withdrawSubscriber;
    /**
     * Subscriber for the agent request, which supplies the withdraw ratio and the rate label.
     */
    private HttpSubscriber<AgentBean.Agent> agentSubscriber;
    /**
     * Stays null until the agent request succeeds; until then conversions fall back to a fixed 0.8
     * ratio.
     */
    private AgentBean.AgentInfo mAgentInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of these calls matters: setup must bind the views before listeners or user
        // info touch them, and setupSubscriber must create agentSubscriber before getAgentInfo
        // passes it to the presenter.
        super.onCreate(savedInstanceState);
        getIntentData();
        setup();
        initImmersionBar();
        setupListener();
        setupSubscriber();
        // The activity is registered both here and with App in setup; onDestroy removes it only
        // from ActivityCollector.
        ActivityCollector.addActivity(this);
        getAgentInfo();
        fillUserInfo();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
    }

    public void setup() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        App.getInstance().addActivity(this);
        loadingPop = UIUtil.getLoadingPopup(this, "拼命加载中...");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        tvTitle.setText("提现");
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("明细");
    }

    private void fillUserInfo() {
        // Reads the cached user JSON; if nothing is stored, the total and the rate label stay
        // empty until the agent response sets the label.
        String userInfo = FileUtils.getInstance(this).getPropertyValue("userInfo");
        if (userInfo == null || userInfo.isEmpty())
            return;

        UserBean.UserInfo user = new Gson().fromJson(userInfo, UserBean.UserInfo.class);
        tvTotalIntegral.setText(user.getIntegral());
        // A placeholder rate, overwritten with the server ratio once the agent request succeeds.
        tvCNY.setText("1消费积分=0.8元");
    }

    public void setupListener() {
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Runs after the setOnClickListener calls, because setOnClickListener makes a view
        // clickable again. The initial empty field therefore leaves submit disabled.
        checkWithdraw();

        editIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field clears the preview. Otherwise the text is multiplied as a string
                // by the server ratio, or by "0.8" if none is loaded. Entering 100 with no agent
                // data yields 100 × 0.8. A ratio that arrives later is applied only on the next
                // edit.
                if (editIntegral.getEditableText().toString().isEmpty()) {
                    tvMoney.setText("");
                } else {
                    if (mAgentInfo != null && mAgentInfo.getWithdrawRatio() != null) {
                        tvMoney.setText(AirthUtil.Companion.mul(editIntegral.getEditableText().toString(), mAgentInfo.getWithdrawRatio()));
                    } else {
                        tvMoney.setText(AirthUtil.Companion.mul(editIntegral.getEditableText().toString(), "0.8"));
                    }
                }
                checkWithdraw();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void showLoadingDialog() {
        if (null != loadingPop && !loadingPop.isShowing()) {
            // Posted to the decor view so the popup is shown only once the window is attached,
            // since showAtLocation needs a window token.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.bgAlpha(WithdrawActivity.this, 0.8f);
                    loadingPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    public void hideLoadingDialog() {
        if (null != loadingPop) {
            loadingPop.dismiss();
        }
    }

    public void getIntentData() {
    }

    public void setupSubscriber() {
        withdrawSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // On success the EVENT_USER_INFO event is broadcast so other subscribers can
                // refresh the point balance. Then the result screen opens.
                super.onSuccess(o);
                hideLoadingDialog();
                ToastUtil.showToast(WithdrawActivity.this, "提现申请成功", "success");
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_USER_INFO, "", "", null));
                IntentUtil.skipIntent(WithdrawActivity.this, null, WithdrawResultActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(WithdrawActivity.this, msg, "fail");
            }
        });

        agentSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<AgentBean.Agent>(this) {
            @Override
            public void onSuccess(AgentBean.Agent agent) {
                super.onSuccess(agent);
                // Stores the agent info so later text changes use the server ratio, and shows that
                // ratio in the rate label.
                mAgentInfo = agent.getAgentInfo();
                tvCNY.setText("1消费积分=" + agent.getAgentInfo().getWithdrawRatio() + "元");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    private void withdrawApply() {
        showLoadingDialog();
        // Sends the field text unchanged as the amount, together with the user token. Submit is
        // clickable only while the field is non-empty.
        new WithdrawPresenter().withdrawApply(App.getInstance().getUToken(), editIntegral.getEditableText().toString(), withdrawSubscriber);
    }

    private void getAgentInfo() {
        new AgentPresenter().getAgentInfo(App.getInstance().getUToken(), agentSubscriber);
    }

    /**
     * Delivered on the main thread, so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在这里处理Bus发送过来的事件
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType().equals(Constants.EVENT_LOGOUT)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents double registration when onStart runs again. onStop unregisters, so
        // events posted while the screen is stopped do not reach it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private boolean checkWithdraw() {
        if (editIntegral.getEditableText().length() > 0) {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        } else {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvOption:
                IntentUtil.skipIntent(this, null, WithdrawListActivity.class, false);
                break;
            case R.id.tvAll:
                // Copies the displayed total into the field. This fires onTextChanged, which
                // updates the preview and enables submit.
                editIntegral.setText(tvTotalIntegral.getText().toString());
                break;
            case R.id.tvSubmit:
                KeyboardUtil.hideKeyboard(this);
                withdrawApply();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Teardown is wrapped in try so that a failure there does not stop the subscribers
            // below from being detached.
            if (mImmersionBar != null) {
                ImmersionBar.with(this).destroy();
            }
            ActivityCollector.removeActivity(this);

            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != withdrawSubscriber) {
            withdrawSubscriber.unSubscribe();
        }
        if (null != agentSubscriber) {
            agentSubscriber.unSubscribe();
        }
    }
}
