/*
 * Shows a vertical list of orders awaiting shipment, as the class comment says. The view is
 * inflated and bound in onCreateView. The list is filled in onActivityCreated with six fixed
 * OrderItem entries, each built with "0.00", and shown through DaiFaHuoOrderAdapter. Nothing is
 * fetched from the network. The listener, subscriber, event and stop hooks only call BaseFragment.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.adapter.DaiFaHuoOrderAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：待发货
 */

public class DaiFaHuoOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerDaiFaHuoOrder)
    RecyclerView recyclerDaiFaHuoOrder;

    /**
     * Takes no arguments, so every instance shows the same list.
     */
    public static DaiFaHuoOrderFragment newInstance() {
        DaiFaHuoOrderFragment daiFaHuoOrderFragment = new DaiFaHuoOrderFragment();
        return daiFaHuoOrderFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound so that recyclerDaiFaHuoOrder is set before
        // onActivityCreated uses it.
        View view = inflater.inflate(R.layout.fragment_daifahuo_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerDaiFaHuoOrder.setLayoutManager(linearLayoutManager);

        // The list is built locally and not loaded from anywhere, so all six rows are identical.
        List<OrderItem> list = new ArrayList<>();
        list.add(new OrderItem("0.00"));
        list.add(new OrderItem("0.00"));
        list.add(new OrderItem("0.00"));
        list.add(new OrderItem("0.00"));
        list.add(new OrderItem("0.00"));
        list.add(new OrderItem("0.00"));

        // The adapter is created here because the list exists only from this point.
        recyclerDaiFaHuoOrder.setAdapter(new DaiFaHuoOrderAdapter(getContext(), R.layout.adapter_order_daifahuo, list));
    }

    /**
     * No listeners beyond those in BaseFragment.
     */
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
    public void onStop() {
        super.onStop();
    }

}
