/*
 * Runs a QR code scanner screen. The ZXingView camera preview and recognition start in onStart and
 * stop in onStop, so the camera is held only while the screen is visible. A decoded result reaches
 * onScanQRCodeSuccess, which shows it in a toast and closes the screen. That result can come from
 * the live camera or from a gallery picture picked through PictureSelector and passed back in
 * onActivityResult. The back, flashlight and thumbnail icons share this activity as click
 * listener, and isFlashRight mirrors the flashlight state between taps.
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

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;

import java.util.List;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate{
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivRight)
    AppCompatImageView ivRight;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivThumb)
    AppCompatImageView ivThumb;
    @BindView(R.id.zxingView)
    ZXingView zxingView;

    /**
     * Set by each flashlight toggle in onClick and reset to false in onStop, so the first tap
     * after the screen returns opens the light instead of closing it.
     */
    private boolean isFlashRight=false;


    /**
     * Camera and recognition restart each time the screen becomes visible again, pairing with the
     * stop calls in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        zxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingView.startSpot(); // 显示扫描框，并开始识别
    }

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
        // setContentView must come before ButterKnife.bind, because bind looks the @BindView
        // fields up in the inflated layout; they stay null until then.
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // Registers this activity so scan results and camera-open failures arrive at
        // onScanQRCodeSuccess and onScanQRCodeOpenCameraError below.
        zxingView.setDelegate(this);
        tvTitle.setText("扫描");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // All three icons route to onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivThumb.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();

    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                // Example: the first tap, with isFlashRight false, opens the light and sets it
                // true; the next tap closes it and sets it back to false.
                if (isFlashRight){
                    zxingView.closeFlashlight();
                    isFlashRight=false;
                }else {
                    zxingView.openFlashlight();
                    isFlashRight=true;
                }
                break;
            case R.id.ivThumb:
                selectPicture(); // 选择二维码图片
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts recognition again on every resume, including returns that skip onStart because
        // the screen was only paused.
        zxingView.startSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recognition stops before the camera is released, the reverse of the start order in
        // onStart.
        zxingView.stopSpot();
        zxingView.stopCamera();
        isFlashRight=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingView.onDestroy(); // 销毁二维码扫描控件
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Scanning and the camera stop as soon as one result is accepted, before the toast and
        // finish.
        zxingView.stopSpot();
        zxingView.stopCamera();
        ToastUtil.showNormalToast(this, result);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user gets no message and the screen stays open.
        LogUtils.e("打开相机错误");
    }


    /**
     * Opens the gallery for a single image (selection mode 1) with cropping off and compression
     * on; the pick comes back to onActivityResult under request code 188.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 188 is handled. The compressed path of the
        // first chosen image is decoded, which is why selectPicture turns compression on. A
        // successful decode then reaches onScanQRCodeSuccess through the delegate.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    zxingView.decodeQRCode(images.get(0).getCompressPath());
                    break;
            }
        }
    }
}
