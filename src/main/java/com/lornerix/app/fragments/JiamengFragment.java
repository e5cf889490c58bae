/*
 * Shows the agent application screen in one of two forms: an agreement text with an apply button,
 * or the status of the user's existing application. Each time the fragment becomes visible after
 * its views are bound, it requests the agreement if no user token is stored and the application
 * detail otherwise. Login-success and apply-success events also request the detail again. The
 * detail callback either passes on to the agreement request or fills the status panel, and each
 * callback rebinds the single apply button to its own action. Both subscribers are created in
 * setupSubscriber and unsubscribed in onDestroy.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.JiamengApplyActivity;
import com.lornerix.app.activitys.LoginDialogActivity;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AgentPresenter;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.gartanix.hxyh.utils.StringUtil;

/**
 * 加盟
 */

public class JiamengFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.tvApply)
    AppCompatTextView tvApply;
    @BindView(R.id.scrollContent)
    ScrollView scrollContent;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvProtocolTitle)
    AppCompatTextView tvProtocolTitle;
    @BindView(R.id.linearState)
    LinearLayout linearState;
    @BindView(R.id.tvState)
    AppCompatTextView tvState;
    @BindView(R.id.tvReason)
    AppCompatTextView tvReason;
    @BindView(R.id.ivState)
    AppCompatImageView ivState;
    @BindView(R.id.linearExplanation)
    LinearLayout linearExplanation;
    private HttpSubscriber<IndexBean.Protocol> protocolSubscriber;
    /**
     * Starts as the stored isApplyAgent property and is overwritten by the isAgent value of each
     * application-detail response, whose branch is the only reader.
     */
    private String isApplyAgent = "";
    private HttpSubscriber<AgentBean.AgentApplyDetail> applyDetailSubscriber;

    public static JiamengFragment newInstance(){
        JiamengFragment fragment = new JiamengFragment();
        return fragment;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_jiameng,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INVISIBLE keeps the back arrow's space in the title bar. The field also serves as the
        // views-bound check in setUserVisibleHint.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("申请加盟");
        tvOption.setText("加盟咨询");
        tvOption.setVisibility(View.GONE);
        isApplyAgent = FileUtils.getInstance(getContext()).getPropertyValue("isApplyAgent");
        LogUtils.e("isApplyAgent--"+isApplyAgent);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // This default action sends the user to login or to the empty application form. Both
        // response callbacks replace it, because a view keeps only one click listener.
        tvApply.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        applyDetailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<AgentBean.AgentApplyDetail>(getContext()) {
            @Override
            public void onSuccess(AgentBean.AgentApplyDetail data) {
                super.onSuccess(data);
                // The explanation block is hidden first, so it reappears only for state "0" below.
                linearExplanation.setVisibility(View.GONE);
                isApplyAgent = data.getInfo().getIsAgent();
                // The agreement is shown only when agentState is null and isAgent is null or "1".
                // For example, isAgent "1" with no state fetches the agreement, while isAgent "1"
                // with state "3", or isAgent "0" with no state, goes to the status branch.
                if ((isApplyAgent==null||data.getInfo().getIsAgent().equals("1"))&&data.getInfo().getAgentState()==null){
                    getProtocol();
                }else {
                    scrollContent.setVisibility(View.GONE);
                    // Text and icon come from the state code first. The cases below override the
                    // text for "0" and set it again for the reapply states. Any other code, or a
                    // null state, keeps this text and changes no visibility.
                    tvState.setText(StringUtil.Companion.getAgantApplyStageName(data.getInfo().getAgentState()));
                    tvReason.setText(data.getInfo().getRejectCause());
                    ivState.setImageResource(StringUtil.Companion.getAgantApplyIcon(data.getInfo().getAgentState()));
                    // The null check stops a switch on a null string, which would throw.
                    if (data.getInfo().getAgentState()!=null) switch (data.getInfo().getAgentState()){
                        case "0":
                            linearState.setVisibility(View.VISIBLE);
                            tvApply.setVisibility(View.GONE);
                            linearExplanation.setVisibility(View.VISIBLE);
                            tvState.setText("审核中");
                            break;
                        case "1":
                            linearState.setVisibility(View.VISIBLE);
                            tvApply.setText("查看商家信息");
                            tvApply.setVisibility(View.VISIBLE);

                            // This replaces the default apply action with a dialog built from this
                            // response's info.
                            tvApply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.showMerchantDialog(getActivity(),data.getInfo());
                                }
                            });
                            break;
                        case "3":
                        // Codes "3", "-1" and "99" share one flow that offers a new application.
                        case "-1":
                        case "99":
                            linearState.setVisibility(View.VISIBLE);
                            tvState.setText(StringUtil.Companion.getAgantApplyStageName(data.getInfo().getAgentState()));
                            tvApply.setText("重新申请");
                            tvApply.setVisibility(View.VISIBLE);
                            scrollContent.setVisibility(View.GONE);
                            tvApply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the default action, a logged-in user reaches the form
                                    // with this response's info under the key agentInfo.
                                    if (App.getInstance().getUToken().equals("")){
                                        IntentUtil.skipIntent(getActivity(),null, LoginDialogActivity.class,false);
                                    }else {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("agentInfo",data.getInfo());
                                        IntentUtil.skipIntent(getActivity(),bundle, JiamengApplyActivity.class,false);
                                    }
                                }
                            });
                            break;
                    }
                }
            }

            // Errors are ignored, so the screen keeps whatever it showed before.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // On success the status panel is hidden and the agreement and apply button are shown. The
        // button's action is set to go to login or the empty form, the same as the default.
        protocolSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.Protocol>(getActivity()) {
            @Override
            public void onSuccess(IndexBean.Protocol data) {
                super.onSuccess(data);
                linearState.setVisibility(View.GONE);
                scrollContent.setVisibility(View.VISIBLE);
                tvApply.setVisibility(View.VISIBLE);
                tvApply.setText("立即申请");
                tvApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.getInstance().getUToken().equals("")){
                            IntentUtil.skipIntent(getActivity(),null, LoginDialogActivity.class,false);
                        }else {
                            IntentUtil.skipIntent(getActivity(),null, JiamengApplyActivity.class,false);
                        }
                    }
                });
                tvProtocolTitle.setText(data.getInfo().getName());
                // Html.fromHtml turns the decoded content into styled text, so the markup is
                // rendered rather than shown raw.
                tvContent.setText(Html.fromHtml(data.getInfo().getDecodeContent()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    private void getAgentApplyDetail(){
        // Sends the current token; the result goes to applyDetailSubscriber.
        new AgentPresenter().getAgentApplyDetail(App.getInstance().getUToken(),applyDetailSubscriber);
    }
    private void getProtocol(){
        // Passes the fixed argument "4" as a string; the result goes to protocolSubscriber.
        new IndexPresenter().getProtocol(String.valueOf(4),protocolSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // After a login or a submitted application, the status is fetched again so the panel
        // reflects it.
        if (messageEvent.getType().equals(Constants.EVENT_LOGIN_SUCCESS)||messageEvent.getType().equals(Constants.EVENT_APPLY_SUCCESS)){
            getAgentApplyDetail();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvApply:
                if (App.getInstance().getUToken().equals("")){
                    IntentUtil.skipIntent(getActivity(),null, LoginDialogActivity.class,false);
                }else {
                    IntentUtil.skipIntent(getActivity(),null, JiamengApplyActivity.class,false);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A subscriber is null only if setupSubscriber never ran, hence the checks.
        if (applyDetailSubscriber!=null){
            applyDetailSubscriber.unSubscribe();
        }
        if (protocolSubscriber!=null){
            protocolSubscriber.unSubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView binds the views, so a null ivBack skips
        // the request that would otherwise touch unbound views in its callback.
        if (isVisibleToUser&&ivBack!=null){
            if (App.getInstance().getUToken().equals("")){
                getProtocol();
            }else {
                getAgentApplyDetail();
            }
        }
    }
}
