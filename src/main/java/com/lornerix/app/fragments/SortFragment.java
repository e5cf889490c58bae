/*
 * Shows one category as a title text above a three-column grid. newInstance packs a category id, a
 * name and a serializable list of CateInfo into the arguments, and onCreate unpacks them into
 * fields. onCreateView inflates and binds the views. onActivityCreated then sets the title from
 * the name and builds the grid with a SortAdapter given the activity, the list and the name.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.adapter.SortAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.widget.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 分类
 */
public class SortFragment extends BaseFragment {

    private static final String EXTRA_DATA = "extra_data";
    /**
     * Each value travels under its own key, so the three keys must stay distinct or a later put
     * would overwrite an earlier one.
     */
    private static final String EXTRA_List = "extra_List";
    private static final String EXTRA_NAME = "extra_NAME";
    @BindView(R.id.recyclerSort)
    RecyclerView recyclerSort;
    private String cId = "";
    private String cName = "";
    @BindView(R.id.tvSortName)
    AppCompatTextView tvSortName;
    /**
     * Null when the arguments hold no list under EXTRA_List; the value goes to SortAdapter
     * unchanged.
     */
    private ArrayList<GoodBean.CateInfo> cateInfoList;

    public static SortFragment newInstance(String cId, String gateName, ArrayList<GoodBean.CateInfo> cateInfoList) {
        SortFragment fragment = new SortFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, cId);
        bundle.putString(EXTRA_NAME, gateName);
        // The list is stored as Serializable, so the arguments can be saved only if its CateInfo
        // elements are serializable too.
        bundle.putSerializable(EXTRA_List, cateInfoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cId = getArguments().containsKey(EXTRA_DATA) ? getArguments().getString(EXTRA_DATA) : "";
        cName = getArguments().containsKey(EXTRA_NAME) ? getArguments().getString(EXTRA_NAME) : "";
        // The cast is unchecked and relies on the value being the ArrayList that newInstance
        // stored.
        cateInfoList = getArguments().containsKey(EXTRA_List) ? (ArrayList<GoodBean.CateInfo>) getArguments().getSerializable(EXTRA_List) : null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_sort, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvSortName.setText(cName);
        // Turning off nested scrolling keeps the grid out of nested-scroll dispatch with any
        // enclosing scrolling parent.
        recyclerSort.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerSort.setLayoutManager(manager);
        // The margin dimension is passed as the first and third of the four spacing values, and
        // zero as the second and fourth.
        recyclerSort.addItemDecoration(new SpacesItemDecoration((int)getResources().getDimension(R.dimen.margin),0,(int)getResources().getDimension(R.dimen.margin),0));
        recyclerSort.setAdapter(new SortAdapter(getActivity(), cateInfoList, cName));
    }

    @Override
    public void setupListener() {
        // This override and the two below add nothing beyond BaseFragment's own behaviour.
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

}
