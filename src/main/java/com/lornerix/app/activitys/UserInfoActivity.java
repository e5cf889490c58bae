/*
 * Shows the signed-in user's profile from the locally cached user info and lets the user change
 * the avatar and sex in place, while the other rows open separate screens. fillUserInfo reloads
 * every view from FileUtils on each onResume, so edits made on the pushed screens show up on
 * return. An avatar change runs as a chain: a gallery pick under request code 188, an upload
 * through ImagePresenter, then editUserInfo with the returned server path. A sex change goes
 * straight to editUserInfo. The fields avatarPath and sexID carry the chosen value from the
 * request to the matching success callback.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.ImageBean;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.callback.ISexCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.ImagePresenter;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.gartanix.hxyh.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserInfoActivity extends BaseActivity {
    /**
     * The bound view fields are package-private because UserInfoActivity_ViewBinding assigns them
     * directly from the same package, so making them private would break that binding.
     */
    @BindView(R.id.relativeAvatar)
    RelativeLayout relativeAvatar;
    @BindView(R.id.relativeRealName)
    RelativeLayout relativeRealName;
    @BindView(R.id.relativeNickName)
    RelativeLayout relativeNickName;
    @BindView(R.id.relativeAlipay)
    RelativeLayout relativeAlipay;
    @BindView(R.id.relativeBank)
    RelativeLayout relativeBank;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvRealName)
    AppCompatTextView tvRealName;
    @BindView(R.id.tvNickName)
    AppCompatTextView tvNickName;
    @BindView(R.id.tvAlipay)
    AppCompatTextView tvAlipay;
    @BindView(R.id.tvBank)
    AppCompatTextView tvBank;
    @BindView(R.id.relativeSex)
    RelativeLayout relativeSex;
    @BindView(R.id.ivLevel)
    AppCompatImageView ivLevel;
    @BindView(R.id.relativeLevel)
    RelativeLayout relativeLevel;
    @BindView(R.id.tvSex)
    AppCompatTextView tvSex;
    @BindView(R.id.tvLevelName)
    AppCompatTextView tvLevelName;

    private IndexBean.BankInfo mBankInfo;
    /**
     * Snapshot of the cached profile taken in fillUserInfo; onClick reads it for the Alipay and
     * bank rows.
     */
    private UserBean.UserInfo userInfo = null;
    /**
     * Local compressed file path of the picked avatar, set in onActivityResult and read back in
     * imageSubscriber once the upload succeeds.
     */
    private String avatarPath = "";
    /**
     * Sex ID chosen in the dialog; it is set before editSex so that sexSubscriber can store and
     * display it on success.
     */
    private String sexID = "";
    /**
     * Each subscriber is created once in setupSubscriber and reused for every request of its kind,
     * and onDestroy releases all three.
     */
    private HttpSubscriber<Object> sexSubscriber;
    private HttpSubscriber<Object> avatarSubscriber;
    private HttpSubscriber<ImageBean> imageSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }



    @Override
    public void setup() {
        super.setup();
        // The layout must be set and ButterKnife bound before any bound view such as tvTitle is
        // touched, or those fields are still null.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");

    }

    /**
     * Reads the cached user info again each time instead of reusing userInfo, so values changed on
     * other screens appear. An empty Alipay or bank name shows an unbound notice instead of a
     * blank row.
     */
    private void fillUserInfo(){
        userInfo = FileUtils.getInstance(this).getUserInfo();
        // The boy icon is shown while the avatar loads.
        GlideApp.with(this).load(userInfo.getAvatar()).placeholder(R.mipmap.icon_boy).fitCenter().into(ivAvatar);
        GlideApp.with(this).load(userInfo.getLevelThumb()).into(ivLevel);
        tvRealName.setText(userInfo.getUsername());
        tvNickName.setText(userInfo.getNikename());
        tvSex.setText(StringUtil.Companion.getSexName(userInfo.getSex()));
        tvLevelName.setText(userInfo.getLevelName());
        if (userInfo.getAlipay_name().isEmpty()){
            tvAlipay.setText("未绑定支付宝");
        }else {
            tvAlipay.setText(userInfo.getAlipay_name());
        }
         if (userInfo.getBank_name().isEmpty()){
            tvBank.setText("未绑定银行卡");
        }else {
            tvBank.setText(userInfo.getBank_name());
        }
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // The back arrow and every row route to the single onClick below, which switches on the
        // view ID.
        ivBack.setOnClickListener(this);
        relativeAvatar.setOnClickListener(this);
        relativeRealName.setOnClickListener(this);
        relativeNickName.setOnClickListener(this);
        relativeAlipay.setOnClickListener(this);
        relativeBank.setOnClickListener(this);
        relativeSex.setOnClickListener(this);
        relativeLevel.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // On success the new sex is written to the local properties under "sex" and shown, so the
        // cache and the screen agree without a reload.
        sexSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                hideLoadingDialog();
                ToastUtil.showNormalToast(UserInfoActivity.this,"修改成功");
                FileUtils.getInstance(UserInfoActivity.this).setProperties("sex",sexID);
                tvSex.setText(StringUtil.Companion.getSexName(sexID));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(UserInfoActivity.this,msg);
            }
        });


        // Last step of the avatar chain: it closes the loading dialog that uploadImage opened,
        // which stays up across both requests because editAvatar opens none.
        avatarSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                hideLoadingDialog();
                ToastUtil.showNormalToast(UserInfoActivity.this,"修改成功");

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(UserInfoActivity.this,msg);
            }
        });

        // Runs after the file upload. It caches and shows the local compressed file rather than
        // the returned server path, then passes t.getImgPath() to editAvatar. The loading dialog
        // is not closed here; avatarSubscriber closes it when the second request ends.
        imageSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<ImageBean>(this){
            @Override
            public void onSuccess(final ImageBean t) {
                super.onSuccess(t);
                FileUtils.getInstance(UserInfoActivity.this).setProperties("avatar",avatarPath);
                Glide.with(UserInfoActivity.this).load(avatarPath).into(ivAvatar);
                editAvatar(t.getImgPath());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(UserInfoActivity.this,msg,"fail");
            }
        });
    }

    private void editSex(String id){
        showLoadingDialog();
        // The sex ID goes in the slot right after the token and every other field is an empty
        // string; editAvatar instead fills only the last slot, with the image URL.
        new UserPresenter().editUserInfo(App.getInstance().getUToken(),id,"","","","","","",sexSubscriber);
    }

    private void editAvatar(String imgurl){
        new UserPresenter().editUserInfo(App.getInstance().getUToken(),"","","","","","",imgurl,avatarSubscriber);
    }

    private void uploadImage(String image){
        showLoadingDialog();
        new ImagePresenter().uploadImage(App.getInstance().getUToken(),image,imageSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }





    /**
     * Opens a single-pick gallery with a camera button and circular crop. The result returns to
     * onActivityResult under request code 188, which must match the case there.
     */
    private void selectAvatar(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)// 是否单选
                .previewImage(true)// 是否显示可预览图
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)// 是否开启圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A fresh bundle is made per click; the EditUserInfoActivity cases put the field key under
        // "info" and its current value under "value".
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.relativeAvatar:
                selectAvatar();
                break;
            case R.id.relativeRealName:
                // Real name and nickname pass the shown text as the current value.
                bundle.putString("info","username");
                bundle.putString("value",tvRealName.getText().toString());
                IntentUtil.skipIntent(this,bundle,EditUserInfoActivity.class,false);
                break;
            case R.id.relativeNickName:
                bundle.putString("info","nikeName");
                bundle.putString("value",tvNickName.getText().toString());
                IntentUtil.skipIntent(this,bundle,EditUserInfoActivity.class,false);
                break;
            case R.id.relativeAlipay:
                // Alipay passes the stored name instead of tvAlipay's text, so the unbound notice
                // never reaches the edit screen as a value.
                bundle.putString("info","alipay_name");
                bundle.putString("value",userInfo.getAlipay_name());
                IntentUtil.skipIntent(this,bundle,EditUserInfoActivity.class,false);
                break;
            case R.id.relativeBank:
                // The phone is verified first: BankVerifyActivity hands these extras on to
                // BindBankActivity. With no info loaded, the bundle is empty.
                if (userInfo!=null){
                    bundle.putString("bankName",userInfo.getBank_name());
                    bundle.putString("bankNo",userInfo.getBank_no());
                }

                IntentUtil.skipIntent(this,bundle,BankVerifyActivity.class,false);
                break;
            case R.id.relativeSex:
                DialogUtil.showSexDialog(this, tvSex.getText().toString(), new ISexCallback() {
                    @Override
                    public void selectSex(String result) {
                        // The shown text is compared with the display name of the picked ID, so
                        // picking the current sex sends no request.
                        if (!tvSex.getText().toString().equals(StringUtil.Companion.getSexName(result))){
                            sexID = result;
                            editSex(result);
                        }
                    }
                });
                break;
            case R.id.relativeLevel:
                // The level screen needs no extras, so no bundle is passed.
                IntentUtil.skipIntent(this,null,LevelActivity.class,false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves the avatar untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                LogUtils.e("选择完图片");
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // selectionMode(1) limits the pick to one image, so index 0 is the chosen one.
                LocalMedia localMedia = selectList.get(0);
                avatarPath = localMedia.getCompressPath();
                uploadImage(localMedia.getCompressPath());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling here rather than in setup means each return from an edit screen redraws the
        // profile from the cache.
        fillUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscriber is released here; the null checks cover a subscriber that
        // setupSubscriber never assigned.
        if (sexSubscriber != null){
            sexSubscriber.unSubscribe();
        }

        if (avatarSubscriber !=null){
            avatarSubscriber.unSubscribe();
        }

        if (imageSubscriber !=null){
            imageSubscriber.unSubscribe();
        }
    }
}
