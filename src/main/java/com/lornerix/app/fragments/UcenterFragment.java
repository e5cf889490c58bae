/*
 * Shows the user's profile screen: name, phone, avatar, three order-count badges, and tiles that
 * open other screens. Each onResume starts a pull-to-refresh. Its listener calls getUserDetail,
 * and the result arrives in userSubscriber, which caches userInfo, fills the views and ends the
 * refresh. The QR tile runs a second chain: a storage permission check on API 23 and up, then
 * getShareInfo with a loading dialog, then shareSubscriber, then share(), which opens a QR dialog
 * whose callbacks post one link to the chosen platform. The GuQuan tile and share() read the
 * cached userInfo and do nothing while it is still null.
 */
package com.lornerix.app.fragments;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.CollectionActivity;
import com.lornerix.app.activitys.DeliveryAddressActivity;
import com.lornerix.app.activitys.GuQuanJiFenActivity;
import com.lornerix.app.activitys.OrderActivity;
import com.lornerix.app.activitys.RecommendOrderActivity;
import com.lornerix.app.activitys.SettingActivity;
import com.lornerix.app.activitys.SpreadActivity;
import com.lornerix.app.activitys.UserInfoActivity;
import com.lornerix.app.activitys.YourselfIntegral;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.ShareBean;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.callback.DialogShareCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.SharePresenter;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class UcenterFragment extends BaseFragment {
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.frameSetting)
    FrameLayout frameSetting;
    @BindView(R.id.frameCollection)
    FrameLayout frameCollection;
    @BindView(R.id.frameAddress)
    FrameLayout frameAddress;
    @BindView(R.id.frameErweima)
    FrameLayout frameErweima;
    @BindView(R.id.frameGuQuan)
    FrameLayout frameGuQuan;
    @BindView(R.id.frameTuiGuang)
    FrameLayout frameTuiGuang;
    @BindView(R.id.frameJiFen)
    FrameLayout frameJiFen;
    @BindView(R.id.frameOrder)
    FrameLayout frameOrder;
    @BindView(R.id.frameDaiShouHuo)
    FrameLayout frameDaiShouHuo;
    @BindView(R.id.frameDaiFuHuo)
    FrameLayout frameDaiFuHuo;
    @BindView(R.id.frameDaiFuKuan)
    FrameLayout frameDaiFuKuan;
    @BindView(R.id.relativeUserInfo)
    RelativeLayout relativeUserInfo;
    @BindView(R.id.tvDaiFuKuanCount)
    AppCompatTextView tvDaiFuKuanCount;
    @BindView(R.id.tvDaiFaHuoCount)
    AppCompatTextView tvDaiFaHuoCount;
    @BindView(R.id.tvDaiShouHuoCount)
    AppCompatTextView tvDaiShouHuoCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameRecommendOrder)
    FrameLayout frameRecommendOrder;

    /**
     * Both subscribers are built in setupSubscriber and handed to the presenters by getUserDetail
     * and getShareInfo, so setupSubscriber must have run before either request is made.
     */
    private HttpSubscriber<UserBean.UserDetail> userSubscriber;
    private HttpSubscriber<ShareBean.ShareInfo> shareSubscriber;

    private ShareBean.ShareInfo mShareInfo;
    /**
     * Holds the user info from the last successful detail request. It is null until then and is
     * read by the GuQuan tile and by share().
     */
    private UserBean.UserInfo userInfo;

    public static UcenterFragment newInstance() {
        UcenterFragment fragment = new UcenterFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ucenter, null);
        // Fills every @BindView field from the inflated view; those fields stay null until this
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pull-down refresh is used here; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // Every tile routes to this fragment's onClick, which dispatches on the view id.
        frameSetting.setOnClickListener(this);
        frameCollection.setOnClickListener(this);
        frameAddress.setOnClickListener(this);
        frameErweima.setOnClickListener(this);
        frameGuQuan.setOnClickListener(this);
        frameTuiGuang.setOnClickListener(this);
        frameJiFen.setOnClickListener(this);
        frameOrder.setOnClickListener(this);
        frameDaiFuHuo.setOnClickListener(this);
        frameDaiShouHuo.setOnClickListener(this);
        frameDaiFuKuan.setOnClickListener(this);
        relativeUserInfo.setOnClickListener(this);
        frameRecommendOrder.setOnClickListener(this);
        // Whether the refresh comes from a pull-down or from autoRefresh in onResume, it reloads
        // user details; both userSubscriber callbacks stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getUserDetail();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        userSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<UserBean.UserDetail>(getActivity()) {
            @Override
            public void onSuccess(UserBean.UserDetail userDetail) {
                super.onSuccess(userDetail);
                // Stops the refresh spinner before the views are filled.
                refreshLayout.finishRefresh();
                userInfo = userDetail.getUserInfo();
                // Caches the user info through FileUtils as well as in the field, so other code
                // can read it without a new request.
                FileUtils.getInstance(UcenterFragment.this.getContext()).saveUserInfo(userInfo);
                UserBean.UserOrderInfo info = userDetail.getOrderInfo();
                tvName.setText(userInfo.getUsername());
                tvPhone.setText(userInfo.getMobile());
                // The order counts arrive as strings and are shown as they are.
                tvDaiFuKuanCount.setText(info.getNoPay());
                tvDaiFaHuoCount.setText(info.getNoSend());
                tvDaiShouHuoCount.setText(info.getNoTake());
                // Each badge is compared as a string. A count of "0" hides the badge with
                // INVISIBLE, which keeps its layout space; any other value, such as "3", shows the
                // badge with that text.
                if (!info.getNoPay().equals("0")) {
                    tvDaiFuKuanCount.setVisibility(View.VISIBLE);
                } else {
                    tvDaiFuKuanCount.setVisibility(View.INVISIBLE);
                }
                if (!info.getNoSend().equals("0")) {
                    tvDaiFaHuoCount.setVisibility(View.VISIBLE);
                } else {
                    tvDaiFaHuoCount.setVisibility(View.INVISIBLE);
                }
                if (!info.getNoTake().equals("0")) {
                    tvDaiShouHuoCount.setVisibility(View.VISIBLE);
                } else {
                    tvDaiShouHuoCount.setVisibility(View.INVISIBLE);
                }
                // The placeholder icon shows until the avatar URL has loaded.
                GlideApp.with(UcenterFragment.this.getContext())
                        .load(userInfo.getAvatar())
                        .placeholder(R.mipmap.icon_boy2)
                        .fitCenter()
                        .into(ivAvatar);
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the spinner is stopped, so the views keep the values from the
                // last successful load.
                refreshLayout.finishRefresh();
            }
        });
        shareSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<ShareBean.ShareInfo>(getContext()) {
            @Override
            public void onSuccess(ShareBean.ShareInfo shareInfo) {
                super.onSuccess(shareInfo);
                // Closes the dialog opened in getShareInfo before the share dialog appears.
                UcenterFragment.this.hideLoadingDialog();
                share(shareInfo);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                UcenterFragment.this.hideLoadingDialog();
                // Shows the server or network message as a failure toast.
                ToastUtil.showToast(UcenterFragment.this.getContext(), message, "fail");
            }
        });
    }

    private void getUserDetail() {
        // Sends the token held by App; the reply goes to userSubscriber.
        new UserPresenter().getUserDetail(App.getInstance().getUToken(), userSubscriber);
    }

    private void getShareInfo() {
        // This loading dialog is closed in both shareSubscriber callbacks.
        showLoadingDialog();
        new SharePresenter().getShareInfo(shareSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only EVENT_USER_INFO triggers a reload of user details; other event types are left to
        // the base class.
        if (event.getType().equals(Constants.EVENT_USER_INFO)) {
            getUserDetail();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh Bundle is made on each click; only the order tiles put anything into it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.relativeUserInfo:
                IntentUtil.skipIntent(getActivity(), null, UserInfoActivity.class, false);
                break;
            case R.id.frameAddress:
                IntentUtil.skipIntent(getActivity(), null, DeliveryAddressActivity.class, false);
                break;
            case R.id.frameCollection:
                IntentUtil.skipIntent(getActivity(), null, CollectionActivity.class, false);
                break;
            case R.id.frameDaiFuHuo:
                // OrderActivity receives pagerIndex: 0 from frameOrder, 1 from frameDaiFuKuan, 2
                // from frameDaiFuHuo and 3 from frameDaiShouHuo.
                bundle.putInt("pagerIndex", 2);
                IntentUtil.skipIntent(getActivity(), bundle, OrderActivity.class, false);
                break;
            case R.id.frameDaiFuKuan:
                bundle.putInt("pagerIndex", 1);
                IntentUtil.skipIntent(getActivity(), bundle, OrderActivity.class, false);
                break;
            case R.id.frameDaiShouHuo:
                bundle.putInt("pagerIndex", 3);
                IntentUtil.skipIntent(getActivity(), bundle, OrderActivity.class, false);
                break;
            case R.id.frameErweima:
                // Runtime permissions exist from API 23 on. On older versions the request goes
                // straight to getShareInfo.
                if (Build.VERSION.SDK_INT >= 23) {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    getShareInfo();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // The permission dialog appears only when a permission was
                                    // denied for good. A plain denial does nothing, so the next
                                    // tap asks again.
                                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                        DialogUtil.showPermissionDialog(getActivity());
                                    }
                                }
                            })
                            .start();
                } else {
                    getShareInfo();
                }
                break;
            case R.id.frameGuQuan:
                // user details not loaded yet
                if (userInfo == null) {
                    break;
                }
                // An isMft value of "0" blocks the screen with a failure toast; any other value
                // opens GuQuanJiFenActivity.
                if (userInfo.getIsMft().equals("0")) {
                    ToastUtil.showToast(getContext(), "未达到开启MFT积分的条件", "fail");
                } else {
                    IntentUtil.skipIntent(getActivity(), null, GuQuanJiFenActivity.class, false);
                }
                break;
            case R.id.frameJiFen:
                IntentUtil.skipIntent(getActivity(), null, YourselfIntegral.class, false);
                break;
            case R.id.frameOrder:
                bundle.putInt("pagerIndex", 0);
                IntentUtil.skipIntent(getActivity(), bundle, OrderActivity.class, false);
                break;
            case R.id.frameTuiGuang:
                IntentUtil.skipIntent(getActivity(), null, SpreadActivity.class, false);
                break;
            case R.id.frameSetting:
                IntentUtil.skipIntent(getActivity(), null, SettingActivity.class, false);
                break;
            case R.id.frameRecommendOrder:
                IntentUtil.skipIntent(getActivity(), null, RecommendOrderActivity.class, false);
                break;
        }
    }

    private void share(ShareBean.ShareInfo shareInfo) {
        // The QR dialog needs the user info, so nothing is shown until a detail request has
        // succeeded.
        if (userInfo == null) return;
        UMImage image = new UMImage(getContext(), shareInfo.getShare_image());
        // One UMWeb is built from the server's share info, and every platform callback below posts
        // that same object.
        UMWeb web = new UMWeb(shareInfo.getShare_url(), shareInfo.getShare_title(),
                shareInfo.getShare_content(), image);
        // Every callback receives a File from the dialog. Only the save callback uses it; the
        // platform callbacks share the web link instead.
        DialogUtil.showShareQRCodeDialog(getActivity(), userInfo, new DialogShareCallback() {

            @Override
            public void shareToWeiXin(File file) {
                // All four platform callbacks report through shareListener.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web).setCallback(shareListener).share();
            }

            @Override
            public void shareToPengYouQuan(File file) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(shareListener).share();
            }

            @Override
            public void shareToQQ(File file) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web).setCallback(shareListener).share();
            }

            @Override
            public void shareToWeiBo(File file) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web).setCallback(shareListener).share();
            }

            @Override
            public void shareToXiaZai(File file) {
                // The save callback only reports where the dialog stored the file.
                Toast.makeText(getContext(), "已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Declared after share() but set up when the fragment is constructed, so it is ready before
     * any share callback can run.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Shows a success toast once the platform reports that the share went through.
            ToastUtil.showToast(getContext(), "分享成功", "success");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Shows the platform's error message as a failure toast.
            ToastUtil.showToast(getContext(), throwable.getMessage(), "fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            // A cancelled share shows a short toast.
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the refresh header and fires the refresh listener, so user details are
        // reloaded every time the screen comes back.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the user-detail and share subscriptions when the fragment is destroyed.
        if (userSubscriber != null) userSubscriber.unSubscribe();
        if (shareSubscriber != null) shareSubscriber.unSubscribe();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
