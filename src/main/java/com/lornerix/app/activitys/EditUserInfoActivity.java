/*
 * Lets the user edit one profile field, chosen by the info extra, and save it to the server.
 * getIntentData reads info and the current value, and setup must run after it, because setup uses
 * info to pick the title and hint and prefills the box with the value. setupListener uses the
 * views that setup binds. Tapping the option button sends the text through UserPresenter with
 * userSubscriber. On success that subscriber stores the text locally under the info key and closes
 * the screen; on failure it only shows the message.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

public class EditUserInfoActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;

    @BindView(R.id.editInfo)
    AppCompatEditText editInfo;
    @BindView(R.id.ivClear)
    AppCompatImageView ivClear;

    /**
     * Created in setupSubscriber and reused by every save request. editUserInfo passes it as is,
     * so it must exist before the option button can be tapped.
     */
    private HttpSubscriber<Object> userSubscriber;

    /**
     * Field key from the intent: nikeName, username or alipay_name. It picks the screen text, the
     * argument slot in the request and the local storage key. If it stays empty, the title is left
     * as is and no request is ever sent.
     */
    private String info = "";
    /**
     * Text used to prefill the edit box; it stays empty when the extra is missing.
     */
    private String value = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // With no extras both fields keep their empty defaults, so setup prefills an empty box and
        // editUserInfo does nothing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("info")) {
                info = getIntent().getExtras().getString("info", "");
            }
            if (getIntent().getExtras().containsKey("value")) {
                value = getIntent().getExtras().getString("value", "");
            }
        }
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);
        // An unknown info value matches no case, so the layout's own title and hint stay. The
        // value is still prefilled and the done button is still shown.
        if (!info.isEmpty())
            switch (info) {
                case "nikeName":
                    tvTitle.setText("修改昵称");
                    editInfo.setHint("修改昵称");
                    break;
                case "username":
                    tvTitle.setText("修改真实姓名");
                    editInfo.setHint("修改真实姓名");
                    break;
                case "alipay_name":
                    tvTitle.setText("绑定支付宝账号");
                    editInfo.setHint("绑定支付宝账号");
                    break;
            }
        editInfo.setText(value);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("完成");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        userSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(EditUserInfoActivity.this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // The text is read from the box when the response arrives, not when the request
                // was sent. It is stored under the info key, the same key that chose the request
                // slot.
                FileUtils.getInstance(EditUserInfoActivity.this).setProperties(info, editInfo.getEditableText().toString());
                ToastUtil.showNormalToast(EditUserInfoActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with the text intact, so the user can tap done
                // again.
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(EditUserInfoActivity.this, msg);
            }
        });
    }

    /**
     * Each known key puts the text into a different argument of the same editUserInfo call and
     * leaves every other string argument empty: nikeName uses the fourth argument, username the
     * third and alipay_name the seventh. For example, info "username" with text "abc" sends
     * (token, "", "abc", "", "", "", "", "", subscriber). An empty or unknown key shows no dialog
     * and sends nothing.
     */
    private void editUserInfo() {
        if (!info.isEmpty()) {
            String val = editInfo.getEditableText().toString();
            switch (info) {
                case "nikeName":
                    showLoadingDialog();
                    new UserPresenter().editUserInfo(App.getInstance().getUToken(), "", "", val, "", "", "", "", userSubscriber);
                    break;
                case "username":
                    showLoadingDialog();
                    new UserPresenter().editUserInfo(App.getInstance().getUToken(), "", val, "", "", "", "", "", userSubscriber);
                    break;
                case "alipay_name":
                    showLoadingDialog();
                    new UserPresenter().editUserInfo(App.getInstance().getUToken(), "", "", "", "", "", val, "", userSubscriber);
                    break;
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Hides the keyboard and then saves. With an unknown info value only the keyboard
            // changes.
            case R.id.tvOption:
                KeyboardUtil.hideKeyboard(this);
                editUserInfo();
                break;
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ivClear:
                // Clears the current Editable in place. The locally stored value is only replaced
                // after a save succeeds.
                editInfo.getText().clear();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before setupSubscriber has run.
        if (userSubscriber != null)
            userSubscriber.unSubscribe();
    }
}
