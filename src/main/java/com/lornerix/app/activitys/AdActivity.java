/*
 * getIntentData reads the advert from the intent, then onCreate loads its image with GlideApp and
 * renders its decoded HTML with RichText. If there is no "advInfo" extra, the screen shows only
 * its title and back button. The content view is hidden when the trimmed content is empty, so no
 * blank text area is shown.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.GlideApp;
import com.zzhoujay.richtext.RichText;

/**
 * 广告详情: the page behind a banner of type "0". Shows the advert passed as "advInfo" (its image
 * and its HTML content); it makes no request.
 */
public class AdActivity extends BaseActivity {

    /*中间变量*/
    private IndexBean.AdvInfo advInfo;

    /*控件*/
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivAdPic)
    AppCompatImageView ivAdPic;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RichText.initCacheDir(this);
        // showAdv reads advInfo, which getIntentData sets, and the bound views, so both must have
        // been set up before this line.
        showAdv();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // With no extras at all advInfo stays null, and showAdv then shows nothing.
        if (getIntent().getExtras() == null)
            return;

        // The extra is cast to AdvInfo, so it must hold that type or the cast throws
        // ClassCastException.
        if (getIntent().getExtras().containsKey("advInfo"))
            advInfo = (IndexBean.AdvInfo) getIntent().getExtras().getSerializable("advInfo");
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        tvTitle.setText("广告详情");
    }

    private void showAdv() {
        if (advInfo == null)
            return;

        GlideApp.with(this)
                .load(advInfo.getImage())
                .into(ivAdPic);
        String content = advInfo.getDecodeContent().trim();
        // Example: content "  " trims to "", length 0, so tvContent is hidden; any other text
        // makes it visible and is rendered as HTML.
        if (content.length() > 0) {
            tvContent.setVisibility(View.VISIBLE);
            RichText.fromHtml(content).autoFix(true).into(tvContent);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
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
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText's resources, pairing with initCacheDir in onCreate.
        RichText.recycle();
    }
}
