/*
 * Shows the empty-cart screen: it inflates its layout, binds four views by id, hides the back
 * button, sets a fixed title and sets up a two-column grid with spacing for a list. Binding
 * happens in onCreateView and is undone in onDestroyView, so the bound fields are usable only
 * between those two calls. onActivityCreated relies on them already being set. The only listener,
 * attached in setupListener, watches the go button.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornerix.app.R;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;

public class ShoppingCartEmptyFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.recyclerLike)
    RecyclerView recyclerLike;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvGo)
    AppCompatTextView tvGo;

    /**
     * Holds the binding made in onCreateView. onDestroyView releases it once and then sets it to
     * null, so a repeated destroy skips the release, because releasing twice throws.
     */
    private Unbinder unbinder;

    public static ShoppingCartEmptyFragment newInstance() {
        return new ShoppingCartEmptyFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle b) {
        // Inflated with no parent, so layout params that a container would supply are not applied
        // to the root.
        View v = inflater.inflate(R.layout.fragment_shopping_cart_empty, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("购物车");
        // Turned off so the list does not coordinate its scrolling with any enclosing
        // nested-scrolling parent.
        recyclerLike.setNestedScrollingEnabled(false);
        CustomGridLayoutManager manager = new CustomGridLayoutManager(getActivity(), 2);
        recyclerLike.setLayoutManager(manager);
        // Spacing comes from dimension resources, cut to whole pixels by the int cast; the first
        // of the four values is zero.
        recyclerLike.addItemDecoration(new SpacesItemDecoration(0,
                (int) getResources().getDimension(R.dimen.drawablePadding),
                (int) getResources().getDimension(R.dimen.margin20),
                (int) getResources().getDimension(R.dimen.drawablePadding)));
    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvGo.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.tvGo:

                break;
        }
    }
}
