/*
 * Settings screen that shows the app version and lets the user check for updates, switch push
 * notifications on or off against a server-side setting, open the about, feedback and
 * access-safety screens, call customer service and log out. Each network action shows the loading
 * dialog and sends a request through a presenter, passing one of the four subscriber fields built
 * in setupSubscriber. Their callbacks hide the dialog and update the screen. The push switch
 * starts from the state fetched in onCreate, and JPush is resumed or stopped to match whatever
 * state the switch ends in. onDestroy unsubscribes every subscriber that was created.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PushState;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.JPushPresenter;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.relativeAccessSafe)
    RelativeLayout relativeAccessSafe;
    @BindView(R.id.switchPush)
    SwitchCompat switchPush;
    @BindView(R.id.relativeVersion)
    RelativeLayout relativeVersion;
    @BindView(R.id.tvVersion)
    AppCompatTextView tvVersion;

    @BindView(R.id.relativeFeedback)
    RelativeLayout relativeFeedback;
    @BindView(R.id.relativeAbout)
    RelativeLayout relativeAbout;
    @BindView(R.id.tvLogout)
    AppCompatTextView tvLogout;
    @BindView(R.id.relativeKeFu)
    RelativeLayout relativeKeFu;

    /**
     * Each subscriber is built once in setupSubscriber and reused for every request of its kind,
     * so these fields must be set before any request method runs.
     */
    private HttpSubscriber<VerifyBean.Version> versionSubscriber;
    private HttpSubscriber<Object> logoutSubscriber;
    private HttpSubscriber<PushState> stateSubscriber;
    private HttpSubscriber<Object> setStateSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the saved push setting as soon as the screen opens; stateSubscriber must already
        // exist here, so setupSubscriber has to have run before this call.
        getPushState();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();

    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        switchPush.setClickable(false);
        // Shows the locally installed version until a successful version check replaces it with
        // the server's Android version.
        tvVersion.setText(OtherUtils.getVersion(this));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        relativeAbout.setOnClickListener(this);
        relativeFeedback.setOnClickListener(this);
        relativeVersion.setOnClickListener(this);
        relativeAccessSafe.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        relativeKeFu.setOnClickListener(this);
        // Every listed view routes to onClick, which chooses the action by view id.
        switchPush.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Handles the update check: it stores the server's base version and version in the
        // properties store on every success, and offers the update dialog only when the update
        // flag is exactly the string "1".
        versionSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<VerifyBean.Version>(this) {
            @Override
            public void onSuccess(VerifyBean.Version version) {
                super.onSuccess(version);
                hideLoadingDialog();
                tvVersion.setText("当前版本v" + version.getList().getAndroid_version());
                FileUtils.getInstance(SettingActivity.this).setProperties("versionCode", version.getList().getBase_version());
                FileUtils.getInstance(SettingActivity.this).setProperties("version", version.getList().getVersion());
                // Any update flag other than "1" counts as already up to date and only shows a
                // toast.
                if (version.getList().getUpdate().equals("1")) {
                    DialogUtil.showVersionDialog(SettingActivity.this, version.getList(), new DialogClickCallback() {
                        @Override
                        public void submit() {
                            // Opens the download URL from the version response in the browser app,
                            // or in any app that can view it, in a new task.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(version.getList().getUrl());
                            intent.setData(content_url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                intent.setComponent(null);
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    ToastUtil.showToast(SettingActivity.this, "当前已是最新版本", "fail");
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                // Hides the dialog that getVersion showed, so a failed check does not leave it on
                // screen.
                hideLoadingDialog();
            }
        });
        // The server reports push state as a string; only "1" means enabled and any other value
        // disables. The switch and the JPush service are set together so they agree.
        stateSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PushState>(this) {
            @Override
            public void onSuccess(PushState pushState) {
                super.onSuccess(pushState);
                hideLoadingDialog();
                if (String.valueOf(1).equals(pushState.getInfo().getPushState())) {
                    switchPush.setChecked(true);
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    switchPush.setChecked(false);
                    JPushInterface.stopPush(getApplicationContext());
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                hideLoadingDialog();
            }
        });
        // This runs after the user tapped the switch, so isChecked already holds the requested
        // state; on success JPush is simply brought in line with it.
        setStateSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                ToastUtil.showToast(SettingActivity.this, "设置成功", "success");
                if (switchPush.isChecked()) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                hideLoadingDialog();
                ToastUtil.showToast(SettingActivity.this, errorInfo, "fail");
                // Undoes the tap whose request failed and reapplies JPush to the restored state.
                // Example: the switch was off, the tap turns it on and sends "1"; the request
                // fails, so the switch goes back off and stopPush runs.
                switchPush.setChecked(!switchPush.isChecked());
                if (switchPush.isChecked()) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
        logoutSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                hideLoadingDialog();
                // Local config is cleared only after the server confirms the logout; the
                // EVENT_LOGOUT post lets other EventBus subscribers react before this screen
                // closes.
                FileUtils.getInstance(SettingActivity.this).clearConfigData();
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_LOGOUT, "", "", null));
                SettingActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                hideLoadingDialog();
                // On failure the stored session data is kept and the screen stays open.
                ToastUtil.showToast(SettingActivity.this, errorInfo, "fail");
            }
        });
    }

    /**
     * Sends the installed version code, as a string, with the version request; the reply is
     * handled by versionSubscriber.
     */
    private void getVersion() {
        showLoadingDialog();
        new VerifyPresenter().getVersion(String.valueOf(OtherUtils.getVersionCode(this)), versionSubscriber);
    }

    /**
     * Loads the push setting for the current user token; stateSubscriber applies the result to the
     * switch and JPush.
     */
    private void getPushState() {
        showLoadingDialog();
        new JPushPresenter().getPushState(App.getInstance().getUToken(), stateSubscriber);
    }

    /**
     * pushState is "1" for on and "0" for off, as built in onClick.
     */
    private void setPushState(String pushState) {
        showLoadingDialog();
        new JPushPresenter().setPushState(App.getInstance().getUToken(), pushState, setStateSubscriber);
    }

    /**
     * Local data is only cleared in logoutSubscriber.onSuccess, so a failed request leaves the
     * user logged in.
     */
    private void logout() {
        showLoadingDialog();
        new VerifyPresenter().logout(App.getInstance().getUToken(), logoutSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids without a case get only the base class handling.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relativeVersion:
                getVersion();
                break;
            case R.id.relativeAbout:
                IntentUtil.skipIntent(this, null, AboutActivity.class, false);
                break;
            case R.id.relativeFeedback:
                IntentUtil.skipIntent(this, null, FeedbackActivity.class, false);
                break;
            case R.id.relativeAccessSafe:
                IntentUtil.skipIntent(this, null, AccessSafeActivity.class, false);
                break;
            case R.id.tvLogout:
                logout();
                break;
            case R.id.relativeKeFu:
                // The customer-service number comes from the stored "servicePhone" property.
                DialogUtil.showCallKefuDialog(this, FileUtils.getInstance(this).getPropertyValue("servicePhone"));
                break;
            case R.id.switchPush:
                // SwitchCompat flips its checked state before the click listener runs, so
                // isChecked here is the state the user just asked for.
                setPushState(switchPush.isChecked() ? "1" : "0");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks guard against a subscriber that was never created.
        if (versionSubscriber != null) versionSubscriber.unSubscribe();
        if (stateSubscriber != null) stateSubscriber.unSubscribe();
        if (setStateSubscriber != null) setStateSubscriber.unSubscribe();
        if (logoutSubscriber != null) logoutSubscriber.unSubscribe();
    }
}
