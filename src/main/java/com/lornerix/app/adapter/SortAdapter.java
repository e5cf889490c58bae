/*
 * Displays second-level categories, each with an icon and a name, for one first-level category in
 * a RecyclerView. The adapter keeps the category list and the first-level name it was given when
 * built. onBindViewHolder fills a row and makes its icon open ClassDetailActivity, passing the
 * whole list, the tapped index and that name, so the next screen gets the full set along with a
 * starting index.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.activitys.ClassDetailActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.IntentUtil;

import java.util.ArrayList;

/**
 * 动态获取分类数据
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ChildViewHolder> {

    LayoutInflater inflater = null;
    private Activity mContext;
    private ArrayList<GoodBean.CateInfo> cateInfoList;//二级分类集合
    private String classifyName = "";//一级分类名称

    public SortAdapter(Activity mContext, ArrayList<GoodBean.CateInfo> cateInfoList, String classifyName) {
        this.mContext = mContext;
        this.cateInfoList = cateInfoList;
        this.classifyName = classifyName;
        inflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_sort, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, final int position) {
        final GoodBean.CateInfo cateInfo = cateInfoList.get(position);

        holder.tvSortName.setText(cateInfo.getcName());
        GlideApp.with(mContext).load(cateInfo.getcIcon()).placeholder(R.drawable.icon_default_cover).fitCenter().into(holder.ivSortPic);

        // Only the icon is clickable, not the name; tapping the third icon, for example, sends
        // pagerIndex 2. putSerializable needs a Serializable list, which the ArrayList field
        // provides.
        holder.ivSortPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cateInfoList", cateInfoList);
                bundle.putInt("pagerIndex",position);
                bundle.putString("classifyName",classifyName);
                IntentUtil.skipIntent(mContext,bundle, ClassDetailActivity.class,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the get(position) call in onBindViewHolder is never
        // reached for it.
        return cateInfoList==null?0:cateInfoList.size();
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSortPic)
        AppCompatImageView ivSortPic;
        @BindView(R.id.tvSortName)
        AppCompatTextView tvSortName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
