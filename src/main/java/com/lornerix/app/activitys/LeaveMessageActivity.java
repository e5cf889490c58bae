/*
 * Lets the user write a message of up to 400 characters and submit it to the server as feedback.
 * On creation it requests the agent's info and puts the agent's name in the title. The text
 * watcher keeps a remaining-characters counter and cuts input longer than 400. Tapping the submit
 * option sends the text through feedSubscriber, which on success swaps the form for a status view,
 * shows a toast and closes the screen. onDestroy unsubscribes both subscribers.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class LeaveMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvWordCount)
    AppCompatTextView tvWordCount;
    @BindView(R.id.editMsg)
    AppCompatEditText editMsg;
    @BindView(R.id.relativeLeaveMsg)
    RelativeLayout relativeLeaveMsg;
    @BindView(R.id.linearStatus)
    LinearLayout linearStatus;

    /**
     * Receives the result of the feedback submission started in contactUs.
     */
    private HttpSubscriber<Object> feedSubscriber;
    /**
     * Receives the agent info requested in onCreate; on success it sets the title.
     */
    private HttpSubscriber<AgentBean.Agent> agentSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // agentSubscriber is handed to the presenter here, so setupSubscriber must already have
        // created it.
        getAgentInfo();

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_leave_message);
        ButterKnife.bind(this);
        // The title starts empty and stays empty if the agent request fails; a successful reply
        // fills in the agent's name.
        tvTitle.setText("");
        tvOption.setText("提交");
        tvOption.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        editMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 400 minus the current length. For example, pasting up to
                // 405 characters first shows -5, then the block below cuts the text to 400. That
                // setText fires this callback again with 400 characters, and the count ends at 0.
                tvWordCount.setText(String.valueOf(400 - s.length()));
                String content = editMsg.getEditableText().toString();
                // Text above 400 characters is cut back to 400 and a toast appears.
                if (content.length() > 400){
                    content = content.substring(0, 400);
                    editMsg.setText(content);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // kept text.
                    editMsg.setSelection(content.length());
                    ToastUtil.showNormalToast(LeaveMessageActivity.this, "内容不能超过400字哦~");
                }
                // Recomputed from the possibly shortened text, so the counter never stays
                // negative.
                tvWordCount.setText(String.valueOf(400 - content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        feedSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // The form is hidden and the status view shown before the screen is closed by
                // finish.
                super.onSuccess(o);
                hideLoadingDialog();
                relativeLeaveMsg.setVisibility(View.GONE);
                linearStatus.setVisibility(View.VISIBLE);
                ToastUtil.showToast(LeaveMessageActivity.this, "留言成功", "success");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the dialog is hidden and the server's message is shown, and the typed
                // text stays in place.
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(LeaveMessageActivity.this, msg);
            }
        });
        agentSubscriber = new HttpSubscriber<AgentBean.Agent>(new OnResultCallBackImpl<AgentBean.Agent>(this) {
            @Override
            public void onSuccess(AgentBean.Agent agent) {
                super.onSuccess(agent);
                // The title is the name nested inside the agent's info object.
                tvTitle.setText(agent.getAgentInfo().getName());
            }

            @Override
            public void onError(int code, String msg) {
                // Agent errors go to the base callback only, and the screen keeps working with an
                // empty title.
                super.onError(code, msg);
            }
        });
    }

    private void getAgentInfo(){
        AgentPresenter presenter = new AgentPresenter();
        presenter.getAgentInfo(App.getInstance().getUToken(), agentSubscriber);
    }

    private void contactUs(){
        showLoadingDialog();
        UserPresenter presenter = new UserPresenter();
        // Sends type "1", the message text and blank strings for the remaining arguments.
        presenter.feedback(App.getInstance().getUToken(), String.valueOf(1), "", editMsg.getEditableText().toString(), "", "", "", "", feedSubscriber);
    }

    @Override
    protected void full() {
        super.full();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvOption:
                // The request is started first and the keyboard is hidden afterwards.
                contactUs();
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops replies from reaching hideLoadingDialog, finish or tvTitle after the
        // activity is destroyed.
        if (feedSubscriber != null){
            feedSubscriber.unSubscribe();
        }
        if (agentSubscriber != null){
            agentSubscriber.unSubscribe();
        }
    }
}
