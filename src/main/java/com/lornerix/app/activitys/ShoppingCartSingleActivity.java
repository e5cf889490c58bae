/*
 * Shows the shopping cart as a full screen by placing a new ShoppingCartFragment in the layout's
 * frame container; the other lifecycle hooks only defer to BaseActivity.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.fragments.ShoppingCartFragment;

public class ShoppingCartSingleActivity extends BaseActivity {

    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameContainer exists only once setup has set the layout, so this must run after
        // super.onCreate. The replace runs on every onCreate, so a recreated activity swaps any
        // restored fragment for a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, ShoppingCartFragment.newInstance()).commit();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_shopping_cart_single);
        ButterKnife.bind(this);
    }

    @Override
    public void setupListener() {
        super.setupListener();
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
