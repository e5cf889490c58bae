/*
 * Recharge screen that loads the user's agent from the server and shows the agent's name, phone
 * number and store address. Each line is a fixed label followed by the value in link color.
 * setupSubscriber creates agentSubscriber, and onCreate calls getAgentInfo after super.onCreate.
 * On success the callback stores the agent info and passes it to fillAgentInfo. The option button
 * in the title bar opens RechargeListActivity, and onDestroy unsubscribes.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AgentPresenter;
import com.lornerix.app.utils.IntentUtil;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvAgents)
    AppCompatTextView tvAgents;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;

    /**
     * Built in setupSubscriber, used by getAgentInfo, and released in onDestroy.
     */
    private HttpSubscriber<AgentBean.Agent> agentSubscriber;

    /**
     * Latest agent info received; set only in onSuccess.
     */
    private AgentBean.AgentInfo mAgentInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAgentInfo();
    }

    /**
     * Builds each line as label plus value, and colors from the end of the label to the end of the
     * string so only the value is tinted; a null value is concatenated as the text "null".
     */
    private void fillAgentInfo(AgentBean.AgentInfo agentInfo){
        final String name_agent="2.您的代理："+agentInfo.getName();
        final String phone_agent="代理商联系方式："+agentInfo.getTelephone();
        final String adderss_agent="代理商线下门店地址："+agentInfo.getAddress();

        SpannableStringBuilder span;
        span= new SpannableStringBuilder(name_agent);
        // 7 is the length of the label "2.您的代理：": a 3-character name gives a 10-character string
        // with indices 7 to 10 colored. EXCLUSIVE_INCLUSIVE means text appended at the end would
        // also take the color.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorFontLink)),7,name_agent.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgents.setText(span);

        span= new SpannableStringBuilder(phone_agent);
        // 8 is the length of the label in front of the phone number; changing that label means
        // changing this offset.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorFontLink)),8,phone_agent.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPhone.setText(span);

        span= new SpannableStringBuilder(adderss_agent);
        // 10 is the length of the label in front of the address; changing that label means
        // changing this offset.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorFontLink)),10,adderss_agent.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAddress.setText(span);

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        tvTitle.setText("充值");
        tvOption.setText("明细");
        // Made visible so the details entry can be tapped; setupListener attaches its click.
        tvOption.setVisibility(View.VISIBLE);
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        agentSubscriber =new HttpSubscriber<>(new OnResultCallBackImpl<AgentBean.Agent>(this) {
            @Override
            public void onSuccess(AgentBean.Agent o) {
                super.onSuccess(o);
                mAgentInfo=o.getAgentInfo();
                fillAgentInfo(mAgentInfo);
            }

            @Override
            public void onError(int code, String msg) {
                // On error only the base handling runs, so the three agent lines keep whatever the
                // layout shows.
                super.onError(code, msg);
            }
        });
    }

    private void getAgentInfo(){
        // Needs agentSubscriber to exist, so setupSubscriber must have run before onCreate reaches
        // this call.
        new AgentPresenter().getAgentInfo(App.getInstance().getUToken(),agentSubscriber);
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
                finish();
                break;
            case R.id.tvOption:
                // Passes a null bundle, so no extras go to the list screen.
                IntentUtil.skipIntent(this,null,RechargeListActivity.class,false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(agentSubscriber!=null){
            agentSubscriber.unSubscribe();
        }
    }
}
