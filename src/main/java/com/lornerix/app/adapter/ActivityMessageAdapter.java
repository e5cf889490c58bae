/*
 * Fills one activity-message row per MessageBean.MessageInfo: the title and creation time go into
 * text views, and the thumbnail URL is loaded by GlideApp into the picture view. BaseQuickAdapter
 * inflates the layout given to the constructor and calls convert for each visible position. A tap
 * on the row container is reported to whatever item-child click listener the host registers on
 * this adapter.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.utils.GlideApp;

import java.util.List;

// 活动消息
public class ActivityMessageAdapter extends BaseQuickAdapter<MessageBean.MessageInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;

    /**
     * Keeps the context that convert hands to GlideApp.with for image loading.
     */
    public ActivityMessageAdapter(Context context, int layoutResId, @Nullable List<MessageBean.MessageInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public ActivityMessageAdapter(@Nullable List<MessageBean.MessageInfo> data) {
        super(data);
    }

    public ActivityMessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, MessageBean.MessageInfo item) {
        // Registering linearItem as a child-click view routes taps on it to the adapter's
        // OnItemChildClickListener together with the row position.
        holder.setText(R.id.tvActivityTitle, item.getTitle())
                .setText(R.id.tvDate, item.getCreateTime())
                .addOnClickListener(R.id.linearItem);
        GlideApp.with(mContext)
                .load(item.getThumb())
                .centerCrop()
                .into((AppCompatImageView) holder.getView(R.id.ivActivityPic));
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long-press unconsumed.
        return false;
    }

}
