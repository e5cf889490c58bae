/*
 * Renders performance records in a BaseQuickAdapter list, one row per PerformanceInfo. For each
 * row, convert writes the texts and loads the avatar.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.utils.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RealTimePerformanceAdapter extends BaseQuickAdapter<PerformanceBean.PerformanceInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public RealTimePerformanceAdapter(Context context, int layoutResId, @Nullable List<PerformanceBean.PerformanceInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public RealTimePerformanceAdapter(@Nullable List<PerformanceBean.PerformanceInfo> data) {
        super(data);
    }

    public RealTimePerformanceAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, PerformanceBean.PerformanceInfo performanceInfo) {
        // The setText calls chain on the holder. The tvDateTime text puts a fixed label before the
        // creation time, and addOnClickListener sends taps on relativeItem to the adapter's
        // item-child click listener.
        viewHolder.setText(R.id.tvUserName, performanceInfo.getUserName())
                .setText(R.id.tvDateTime, "出单：" + performanceInfo.getCreateTime())
                .setText(R.id.tvAmount, performanceInfo.getChange()).addOnClickListener(R.id.relativeItem);
        // The avatar view must be a CircleImageView for the cast to succeed; centerCrop fills the
        // view, and the placeholder shows until the avatar loads.
        GlideApp.with(mContext).load(performanceInfo.getAvatar()).placeholder(R.mipmap.icon_boy_unsel).centerCrop().into(((CircleImageView) viewHolder.getView(R.id.ivAvatar)));

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
