/*
 * Shows one of three welcome images, chosen by the position passed to newInstance and stored in
 * the fragment's arguments. onCreate reads the position, defaulting to 0, and onActivityCreated
 * sets the image. Only at position 2 does a tap mark the welcome screens as seen in
 * SharedPreferences, start MainActivity and finish the host activity.
 */
package com.lornerix.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;

public class WelcomeFragment extends BaseFragment {
    @BindView(R.id.ivWelcome)
    AppCompatImageView ivWelcome;
    /**
     * Index 0 to 2 picks the image, so position must lie in that range.
     */
    private int[] imageRes = {R.mipmap.y1, R.mipmap.y2, R.mipmap.y3};
    private int position;
    private static final String EXTRA_DATA = "extra_data";

    /**
     * The position travels in the arguments Bundle, so it is kept when the system recreates the
     * fragment.
     */
    public static WelcomeFragment newInstance(int position) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DATA, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, the first image is used.
        if (getArguments().containsKey(EXTRA_DATA)) {
            position = getArguments().getInt(EXTRA_DATA);
        } else {
            position = 0;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after ButterKnife has bound ivWelcome in onCreateView; position 1, for example,
        // shows the second entry of imageRes.
        ivWelcome.setImageResource(imageRes[position]);
        if (position == 2) {
            ivWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes to disk synchronously, so the flag is stored before the host
                    // activity is finished.
                    App.getInstance().getSP("first").edit().putBoolean("first", true).commit();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // Finishing the host removes the welcome screens from the back stack, so Back
                    // from MainActivity does not return here.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setupListener() {
        super.setupListener();
    }

    @Override
    public void setupSubscriber(){
        super.setupSubscriber();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivWelcome:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
