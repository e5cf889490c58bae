/*
 * Shows three welcome pages in a ViewPager on first launch. On later launches it goes straight to
 * MainActivity and finishes before any page is built. The pager's adapter receives the fragment
 * list built in onCreate.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.adapter.WelcomeAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.fragments.WelcomeFragment;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> viewFragment = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last page stores the "first" flag; once it is set the pages are skipped.
        if (App.getInstance().getSP("first").getBoolean("first", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Each fragment gets its position, 0 to 2.
        viewFragment.add(WelcomeFragment.newInstance(0));
        viewFragment.add(WelcomeFragment.newInstance(1));
        viewFragment.add(WelcomeFragment.newInstance(2));

        // A limit of 3 with three pages keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(new WelcomeAdapter(WelcomeActivity.this,getSupportFragmentManager(),viewFragment));
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            //获取焦点的时候，设置activity全屏显示
            full();
        }
    }
}
