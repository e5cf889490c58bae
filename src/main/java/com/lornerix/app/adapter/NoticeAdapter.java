/*
 * Lists notices as cards, each with a cover image, title, publish date and view count. For each
 * row, convert first styles the cover view, then starts a Glide load with a default-cover
 * placeholder. It then fills the texts and registers the card container for child clicks.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.NoticeInfo;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.UIUtil;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    
    /**
     * Needed by convert for both UIUtil and Glide; only the three-argument constructor assigns it.
     */
    private Context mContext;
    
    public NoticeAdapter(Context context, int layoutResId, @Nullable List<NoticeInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    
    public NoticeAdapter(@Nullable List<NoticeInfo> data) {
        super(data);
    }
    
    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    @Override
    protected void convert(final BaseViewHolder helper, NoticeInfo item) {

        // Runs on every bind because recycled holders come back through convert with the same
        // cover view.
        UIUtil.setImageStyle(mContext,helper.getView(R.id.ivCover));
        //图片
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.icon_default_cover).into((AppCompatImageView)helper.getView(R.id.ivCover));
        helper
                .setText(  R.id.tvTitle, item.getTitle())
                .setText(R.id.tvDate, item.getPublishTime())
                .setText(R.id.tvDisplay, item.getViews_count());
        //最重要的一步 为item添加点击事件 要不怎么样都不会触发
        helper.addOnClickListener(R.id.linearNotice);

    }

    @Override
    public void onClick(View v) {
    
    }
    
    
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
