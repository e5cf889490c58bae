/*
 * Lists logistics messages: a title, an HTML-rendered summary from the decoded info, and a
 * centre-cropped thumbnail loaded through GlideApp. The whole item container is registered as a
 * child-click target for the caller's listener.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.utils.GlideApp;

import java.util.List;

/**
 * 物流消息列表适配器
 */
public class LogisticsAdapter extends BaseQuickAdapter<MessageBean.MessageInfo, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Glide loads rows with this context, and only the three-argument constructor sets it.
     */
    private Context mContext;

    /**
     * Layout only; the context stays null with this constructor.
     */
    public LogisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LogisticsAdapter(@Nullable List<MessageBean.MessageInfo> data) {
        super(data);
    }

    /**
     * The only constructor that keeps a context for image loading.
     */
    public LogisticsAdapter(Context mContext, int layoutResId, @Nullable List<MessageBean.MessageInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MessageInfo item) {
        // getDecodeInfo is parsed as HTML, so tags in it become styled text instead of showing
        // literally.
        helper.setText(R.id.tvOrderStatus, item.getTitle())
                .setText(R.id.tvSummary, Html.fromHtml(item.getDecodeInfo()))
                .addOnClickListener(R.id.linearItem);
        // The image view is a new load target on each bind, so a recycled row gets the current
        // item's thumbnail.
        GlideApp.with(mContext)
                .load(item.getThumb())
                .centerCrop()
                .into((AppCompatImageView) helper.getView(R.id.ivProductPic));

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
