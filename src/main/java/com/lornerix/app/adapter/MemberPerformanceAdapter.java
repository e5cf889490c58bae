/*
 * Binds one row per member performance record: the user name, the order time after a label, the
 * total, and a round avatar loaded through Glide. The row container is registered for child
 * clicks, so the hosting screen handles taps through the adapter's item-child listener.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.utils.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberPerformanceAdapter extends BaseQuickAdapter<PerformanceBean.MemberInfo, BaseViewHolder> {

    /**
     * Read by convert for the Glide call; only the three-argument constructor assigns it.
     */
    private Context mContext;

    public MemberPerformanceAdapter(Context context, int layoutResId, @Nullable List<PerformanceBean.MemberInfo> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    public MemberPerformanceAdapter(@Nullable List<PerformanceBean.MemberInfo> data) {
        super(data);
    }

    public MemberPerformanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The placeholder shows until the avatar loads. centerCrop fills the round view without
     * stretching the image.
     */
    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean.MemberInfo item) {
        //绑定值
        helper.setText(R.id.tvUserName, item.getUserName())
                .setText(R.id.tvDateTime, "出单：" + item.getCreateTime())
                .setText(R.id.tvAmount, item.getTotalIntegral())
                .addOnClickListener(R.id.linearItem);


        //头像
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.icon_boy_unsel).centerCrop()
                .into((CircleImageView) helper.getView(R.id.ivAvatar));

    }
}
