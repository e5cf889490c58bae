/*
 * Shows one message's detail. On creation it requests the detail for the message id taken from the
 * launch intent, and the response fills the title, date and HTML body views. The BaseActivity
 * hooks split the work: getIntentData reads extras into fields, setup inflates the layout and
 * binds views, and setupSubscriber builds detailSubscriber. getMsgDetail then sends the request
 * through MessagePresenter with that subscriber. A loading dialog covers the wait, and the back
 * button may first bring MainActivity forward.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.MessagePresenter;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.utils.UIUtil;
import com.zzhoujay.richtext.RichText;

public class MessageDetailActivity extends BaseActivity {

    /*中间变量*/

    private String mId = "";
    private String type = "";

    /*数据/变量*/
    private HttpSubscriber<MessageBean.MessageDetail> detailSubscriber;

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvNoticeTitle)
    AppCompatTextView tvNoticeTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.ivCover)
    AppCompatImageView ivCover;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate returns, so it relies on mId and detailSubscriber already
        // being set by the base class hooks.
        getMsgDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // With no extras at all, mId and type keep their empty-string defaults, and the request
        // goes out with an empty id.
        if (getIntent().getExtras() == null)
            return;

        // The containsKey guard plus the "" default keep mId non-null, even when the key is absent
        // or mapped to null.
        if (getIntent().getExtras().containsKey("mId"))
            mId = getIntent().getExtras().getString("mId", "");

        if (getIntent().getExtras().containsKey("type"))
            type = getIntent().getExtras().getString("type", "");

    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_message_detail);
        // This must follow setContentView, because the binding searches the window's view tree for
        // each id.
        ButterKnife.bind(this);

        tvTitle.setText("消息详情");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

        // The subscriber is built once here and handed to the presenter in getMsgDetail. Its
        // callback writes to the views, so it depends on setup having bound them.
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<MessageBean.MessageDetail>(this) {
            @Override
            public void onSuccess(MessageBean.MessageDetail contentBeen) {
                super.onSuccess(contentBeen);
                // Qualified with the activity so that the activity's dialog, opened in
                // getMsgDetail, is the one closed.
                MessageDetailActivity.this.hideLoadingDialog();
                tvNoticeTitle.setText(contentBeen.getInfo().getTitle());
                tvDate.setText(contentBeen.getInfo().getCreateTime());
                // getInfo and getDecodeInfo are dereferenced without checks, so the response must
                // carry both. The body is trimmed so surrounding whitespace does not render, then
                // RichText parses the HTML into tvContent.
                RichText.fromHtml(contentBeen.getInfo().getDecodeInfo().trim()).autoFix(true).into(tvContent);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                MessageDetailActivity.this.hideLoadingDialog();
                // The dialog is hidden first, then the server's message is passed to
                // UIUtil.showLoading for display.
                UIUtil.showLoading(MessageDetailActivity.this, msg);
            }
        });
    }

    //初始化数据
    private void getMsgDetail() {
        // The dialog is shown before the request, and both callback branches hide it again.
        showLoadingDialog();
        MessagePresenter presenter = new MessagePresenter();
        // Sends the App singleton's user token along with mId, and the result returns through
        // detailSubscriber's callback.
        presenter.getMsgDetail(App.getInstance().getUToken(), mId, detailSubscriber);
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
                // When OtherUtils.isMainRun reports false, MainActivity is started before this
                // screen finishes, so leaving here opens it.
                if (!OtherUtils.isMainRun(this)){
                    Intent intent = new Intent(this, MainActivity.class);
                    // SINGLE_TOP makes Android reuse MainActivity rather than create another copy
                    // when it is already at the top of the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // finish runs in both branches.
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before setupSubscriber has assigned the field.
        if (detailSubscriber != null)
            detailSubscriber.unSubscribe();
    }
}
