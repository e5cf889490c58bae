/*
 * Hosts the app's five-tab main screen: a TabLayout drives a CustomViewPager of fragments, with
 * the last two tabs gated behind a stored login token, and a top bar whose notice, scan and search
 * views open other screens. On creation it starts network requests whose HttpSubscriber fields,
 * built in setupSubscriber, save area, bank, phone and version data through FileUtils, toggle the
 * unread badge and switch JPush on or off. Login, logout and message-refresh events arrive through
 * onMessageEvent, and each subscriber is released in onDestroy. The title, fragment and icon lists
 * run in parallel and are indexed by tab position.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.MainAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.PushState;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.fragments.ClassificationFragment;
import com.lornerix.app.fragments.HomeFragment;
import com.lornerix.app.fragments.JiamengFragment;
import com.lornerix.app.fragments.ShoppingCartFragment;
import com.lornerix.app.fragments.UcenterFragment;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.http.presenter.JPushPresenter;
import com.lornerix.app.http.presenter.MessagePresenter;
import com.lornerix.app.http.presenter.VerifyPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.widget.CustomViewPager;
import com.gartanix.hxyh.utils.AirthUtil;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.relativeBar)
    RelativeLayout relativeBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.frameSearch)
    FrameLayout frameSearch;
    @BindView(R.id.ivNotice)
    AppCompatImageView ivNotice;
    @BindView(R.id.ivScan)
    AppCompatImageView ivScan;
    @BindView(R.id.ivBad)
    AppCompatImageView ivBad;
    @BindView(R.id.linearRoot)
    LinearLayout linearRoot;

    /**
     * Position of the last tab that was allowed to open; onTabSelected falls back to it when a
     * gated tab is refused.
     */
    private int curIndex = 0;
    /**
     * Each subscriber below is assigned in setupSubscriber and reused by every later request of
     * its kind, then released in onDestroy.
     */
    private HttpSubscriber<IndexBean.ProvinceList> areaSubscriber;
    private HttpSubscriber<IndexBean.BankList> bankSubscriber;
    private HttpSubscriber<MessageBean.MessageNum> msgSubscriber;
    private HttpSubscriber<Object> bindSubscriber;
    private HttpSubscriber<PushState> stateSubscriber;
    private HttpSubscriber<IndexBean.ServicePhone> phoneSubscriber;
    private HttpSubscriber<VerifyBean.Version> versionSubscriber;

    /**
     * pagerTitle, viewFragment, pagerIcon and pagerIconSelected are filled in the same order by
     * setupResource, so index i in each belongs to tab i; adding a tab means adding to all four
     * lists.
     */
    private List<String> pagerTitle = new ArrayList<>();
    private List<Fragment> viewFragment = new ArrayList<>();

    private List<Integer> pagerIcon = new ArrayList<>();

    private List<Integer> pagerIconSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These requests pass the subscriber fields, so setupSubscriber must already have assigned
        // them when these calls run.
        getAreaList();//获取地区列表
        getBankList();//获取银行列表
        getServicePhone();//获取客服电话
        getMessageNum();
        // getVersion shows the loading dialog, which the version callbacks close when the reply or
        // an error arrives.
        getVersion();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paging is turned off and four offscreen pages are kept, so with five pages every
        // fragment stays alive while the tab listener switches pages through setCurrentItem.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(4);
        // setupResource must run before setupMenu, because getTabView reads the titles and icons
        // that setupResource fills.
        setupResource();
        setupMenu();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivNotice.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        frameSearch.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 3 and 4 need a "utoken" entry in the "verify" preferences. Without it, the
                // previous tab is reselected, the pager is held on it, and the login dialog
                // activity opens with a custom transition instead.
                if ((tab.getPosition() == 4 || tab.getPosition() == 3) && !App.getInstance().getSP("verify").contains("utoken")) {
                    tabLayout.getTabAt(curIndex).select();
                    viewPager.setCurrentItem(curIndex, false);
                    IntentUtil.skipIntent(MainActivity.this, null, LoginDialogActivity.class, false);
                    overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
                } else {
                    // Only an accepted selection updates curIndex, so a refused gated tab never
                    // becomes the fallback.
                    curIndex = tab.getPosition();
                    // Tabs 2 and 3 hide the top bar. Tab 4 hides it and also makes the status bar
                    // transparent with light text. Tabs 0 and 1 show the bar.
                    if (tab.getPosition() == 2 || tab.getPosition() == 3) {
                        relativeBar.setVisibility(View.GONE);
                        setupStatusBar();
                    } else if (tab.getPosition() == 4) {
                        relativeBar.setVisibility(View.GONE);
                        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().fitsSystemWindows(false).init();
                    } else {
                        relativeBar.setVisibility(View.VISIBLE);
                        setupStatusBar();
                    }
                    // Every tab is first reset to its normal icon and gray text, then the chosen
                    // tab gets its selected icon and green text below, so only one tab is
                    // highlighted at a time.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                        Drawable drawable = getResources().getDrawable(pagerIcon.get(i), null);
                        // setCompoundDrawables draws nothing without bounds; the drawable's
                        // minimum size is used so the icon keeps its own size above the label.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((AppCompatTextView) tabAt.getCustomView().findViewById(R.id.tvNav)).setCompoundDrawables(null, drawable, null, null);
                        ((AppCompatTextView) tabAt.getCustomView().findViewById(R.id.tvNav)).setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorGary));
                    }
                    Drawable drawable = getResources().getDrawable(pagerIconSelected.get(tab.getPosition()), null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((AppCompatTextView) tab.getCustomView().findViewById(R.id.tvNav)).setCompoundDrawables(null, drawable, null, null);
                    ((AppCompatTextView) tab.getCustomView().findViewById(R.id.tvNav)).setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorGreen));
                    // Passing false switches the page without the scroll animation.
                    viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // The province list is written to local storage by FileUtils; errors go only to the base
        // handler.
        areaSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.ProvinceList>(this) {
            @Override
            public void onSuccess(IndexBean.ProvinceList areaList) {
                super.onSuccess(areaList);
                FileUtils.getInstance(MainActivity.this).saveAreaInfo(areaList);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
        bankSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.BankList>(this) {
            @Override
            public void onSuccess(IndexBean.BankList bankList) {
                super.onSuccess(bankList);
                FileUtils.getInstance(MainActivity.this).saveBankInfo(bankList);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
        msgSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<MessageBean.MessageNum>(this) {
            @Override
            public void onSuccess(MessageBean.MessageNum messageNum) {
                super.onSuccess(messageNum);
                // Adds the four unread counts and shows the badge only when compare returns 1
                // against "0.00". In any other case the badge is set INVISIBLE, which keeps its
                // layout space.
                if (AirthUtil.Companion.compare(AirthUtil.Companion.plus(messageNum.getList().getActivityNum(), messageNum.getList().getDeliveryNum(),messageNum.getList().getSystemNum(),messageNum.getList().getReplyNum()), "0.00") == 1) {
                    ivBad.setVisibility(View.VISIBLE);
                } else {
                    ivBad.setVisibility(View.INVISIBLE);
                }
            }

            // Errors leave the badge as it is and skip the base handler.
            @Override
            public void onError(int code, String msg) {
            }
        });
        phoneSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<IndexBean.ServicePhone>(this) {
            @Override
            public void onSuccess(IndexBean.ServicePhone servicePhone) {
                super.onSuccess(servicePhone);
                // The customer service number is stored under "servicePhone" for later reads
                // through FileUtils.
                FileUtils.getInstance(MainActivity.this).setProperties("servicePhone", servicePhone.getInfo().getMobile());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
        // After the JPush binding succeeds, the server's push setting is fetched so the local push
        // state follows it.
        bindSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getPushState();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        stateSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<PushState>(this) {
            @Override
            public void onSuccess(PushState pushState) {
                super.onSuccess(pushState);
                // Closes the loading dialog that getPushState opened; onError closes it as well.
                hideLoadingDialog();
                // Only the string "1" resumes JPush; any other value stops it.
                if (String.valueOf(1).equals(pushState.getInfo().getPushState())) {
                    //可用
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    //暂停
                    JPushInterface.stopPush(getApplicationContext());
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
            }
        });
        versionSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<VerifyBean.Version>(this) {
            @Override
            public void onSuccess(VerifyBean.Version version) {
                super.onSuccess(version);
                hideLoadingDialog();
                // The base version and the version are stored as "versionCode" and "version"
                // before the update check.
                FileUtils.getInstance(MainActivity.this).setProperties("versionCode", version.getList().getBase_version());
                FileUtils.getInstance(MainActivity.this).setProperties("version", version.getList().getVersion());
                // An update value of "1" shows the version dialog; any other value ends handling
                // here.
                if (version.getList().getUpdate().equals("1")){
                    //是否需要更新，1 需要
                    DialogUtil.showVersionDialog(MainActivity.this, version.getList(), new DialogClickCallback() {
                        @Override
                        public void submit() {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(version.getList().getUrl());
                            intent.setData(content_url);
                            // NEW_TASK lets the browser start in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The stock browser component is tried first. If nothing resolves it,
                            // the component is cleared so that any app handling VIEW for the URL
                            // can open it.
                            intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                intent.setComponent(null);
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Each request helper builds a new presenter but passes the shared subscriber, so repeated
     * calls report through the same callback.
     */
    private void getAreaList() {
        IndexPresenter presenter = new IndexPresenter();
        presenter.getAreaList(areaSubscriber);
    }

    private void getBankList() {
        IndexPresenter presenter = new IndexPresenter();
        presenter.getBankList(bankSubscriber);
    }

    private void getMessageNum() {
        MessagePresenter presenter = new MessagePresenter();
        presenter.getMessageNum(App.getInstance().getUToken(), msgSubscriber);
    }

    /**
     * Sends the user token, the JPush registration id and the app's version code; on success
     * bindSubscriber goes on to getPushState.
     */
    private void bindJpush(String id) {
        JPushPresenter presenter = new JPushPresenter();
        presenter.bindJpush(App.getInstance().getUToken(), id, String.valueOf(OtherUtils.getVersionCode(this)), bindSubscriber);
    }

    private void getServicePhone() {
        IndexPresenter presenter = new IndexPresenter();
        presenter.getServicePhone(phoneSubscriber);
    }

    /**
     * The loading dialog shown here is closed by both stateSubscriber callbacks.
     */
    private void getPushState() {
        showLoadingDialog();
        JPushPresenter presenter = new JPushPresenter();
        presenter.getPushState(App.getInstance().getUToken(), stateSubscriber);
    }

    private void getVersion() {
        showLoadingDialog();
        VerifyPresenter presenter = new VerifyPresenter();
        // The installed version code is sent as a string so the server can decide whether an
        // update is required.
        presenter.getVersion(String.valueOf(OtherUtils.getVersionCode(this)), versionSubscriber);
    }

    private void setupResource() {
        pagerTitle.add("首页");
        pagerTitle.add("分类");
        pagerTitle.add("加盟商");
        pagerTitle.add("购物车");
        pagerTitle.add("我的");

        // Fragment order must match the titles above and the icons below, since tab i shows page
        // i.
        viewFragment.add(HomeFragment.newInstance());
        viewFragment.add(ClassificationFragment.newInstance());
        viewFragment.add(JiamengFragment.newInstance());
        viewFragment.add(ShoppingCartFragment.newInstance());
        viewFragment.add(UcenterFragment.newInstance());

        pagerIcon.add(R.mipmap.icon_home_nor);
        pagerIcon.add(R.mipmap.icon_fenlei_nor);
        pagerIcon.add(R.mipmap.icon_jiameng_nor);
        pagerIcon.add(R.mipmap.icon_shopping_nor);
        pagerIcon.add(R.mipmap.icon_my_nor);
        //pager选中图标
        pagerIconSelected.add(R.mipmap.icon_home_sel);
        pagerIconSelected.add(R.mipmap.icon_fenlei__sel);
        pagerIconSelected.add(R.mipmap.icon_jiameng_sel);
        pagerIconSelected.add(R.mipmap.icon_shopping_sel);
        pagerIconSelected.add(R.mipmap.icon_my_sel);


        // The adapter receives titles and fragments in tab order.
        MainAdapter adpater = new MainAdapter(this, getSupportFragmentManager(), pagerTitle, viewFragment);
        viewPager.setAdapter(adpater);
    }

    private void setupMenu() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // One tab is added per entry of pagerIconSelected, five in all, each with a custom view
        // from getTabView.
        for (int i = 0; i < pagerIconSelected.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(i)));
        }
        // Starts on the home page, which getTabView already drew as selected.
        viewPager.setCurrentItem(0, false);
    }

    private View getTabView(int position) {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_nav_item, null);
        AppCompatTextView tvNav = view.findViewById(R.id.tvNav);
        tvNav.setText(pagerTitle.get(position));
        Drawable drawable;
        // Only position 0 starts with the selected icon and green text, matching the first page
        // shown at launch; all others start gray.
        if (position == 0) {
            //默认
            drawable = getResources().getDrawable(pagerIconSelected.get(position), null);
            tvNav.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
        } else {
            drawable = getResources().getDrawable(pagerIcon.get(position), null);
            tvNav.setTextColor(ContextCompat.getColor(this, R.color.colorGary));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNav.setCompoundDrawables(null, drawable, null, null);
        return view;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After login, the badge count is refreshed and this device's JPush registration id is
        // bound to the account.
        if (event.getType().equals(Constants.EVENT_LOGIN_SUCCESS)) {
            getMessageNum();
            bindJpush(JPushInterface.getRegistrationID(getApplicationContext()));
        } else if (event.getType().equals(Constants.EVENT_LOGOUT)) {
            // Logout returns to the home tab, moving off any tab that needs a login.
            skipToHome();
        } else if (event.getType().equals(Constants.EVENT_REFRESH_MESSAGE_NUMBER)) {
            getMessageNum();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNotice:
                IntentUtil.skipIntent(this, null, MessageCenterActivity.class, false);
                break;
            case R.id.ivScan:
                // Scanning needs the camera, so the scanner opens only through the permission
                // check.
                applyCameraPermission();
                break;
            case R.id.frameSearch:
                IntentUtil.skipIntent(this, null, SearchActivity.class, false);
                break;
        }
    }

    public void skipToHome() {
        // Selecting tab 0 runs the tab listener, which restores the top bar and icons; the pager
        // is also moved directly.
        tabLayout.getTabAt(0).select();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Two presses within 2000 ms exit. For example, a press at 10000 shows the toast and
            // stores 10000; a second press at 11500 differs by 1500 and exits, while one at 12500
            // differs by 2500 and shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出示例商城", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscriber is unsubscribed only if it was assigned, so replies that arrive later do
        // not reach this destroyed activity.
        if (areaSubscriber != null) {
            areaSubscriber.unSubscribe();
        }
        if (bankSubscriber != null) {
            bankSubscriber.unSubscribe();
        }
        if (msgSubscriber != null) {
            msgSubscriber.unSubscribe();
        }
        if (bindSubscriber != null) {
            bindSubscriber.unSubscribe();
        }
        if (stateSubscriber != null) {
            stateSubscriber.unSubscribe();
        }
        if (phoneSubscriber != null) {
            phoneSubscriber.unSubscribe();
        }
        if (versionSubscriber != null) {
            versionSubscriber.unSubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to UMShareAPI so its share and login flows receive what their
        // screens return.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //申请相机权限
    private void applyCameraPermission() {
        // Below API 23 permissions are granted at install time, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            IntentUtil.skipIntent(MainActivity.this, null, ScanActivity.class, false);
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    // The permission dialog appears only for permissions denied for good; an
                    // ordinary denial leaves the user on this screen.
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        DialogUtil.showPermissionDialog(MainActivity.this);
                    }
                }
            }).start();
        } else {
            IntentUtil.skipIntent(this, null, ScanActivity.class, false);
        }
    }
}
