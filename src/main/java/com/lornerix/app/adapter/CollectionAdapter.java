/*
 * Shows followed products, with a swipe menu for deleting and a checkbox for batch selection. The
 * item's isCheckEnable flag switches between the two modes: while selecting, swiping is off and
 * the checkbox is shown; otherwise swiping is on and the checkbox is hidden. Taps on the delete
 * frame and on the checkbox are reported as item-child clicks, so the host updates the items and
 * refreshes the list.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lornerix.app.R;
import com.lornerix.app.bean.CollectBean;
import com.lornerix.app.utils.GlideApp;

import java.util.List;

// 关注商品
public class CollectionAdapter extends BaseQuickAdapter<CollectBean.CollectInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;

    public CollectionAdapter(Context context, int layoutResId, @Nullable List<CollectBean.CollectInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public CollectionAdapter(@Nullable List<CollectBean.CollectInfo> data) {
        super(data);
    }

    public CollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.CollectInfo item) {
        SwipeMenuLayout menuLayout = helper.getView(R.id.swipeMenu);
        // Swipe is turned off while the checkbox is shown so a drag cannot open the delete menu
        // during selection.
        menuLayout.setSwipeEnable(!item.isCheckEnable());
        helper.setGone(R.id.checkProduct, item.isCheckEnable());
        // The checkbox is set from item.isChecked on every bind, so the item holds the selection
        // and a recycled row cannot keep a stale tick.
        helper.setChecked(R.id.checkProduct,item.isChecked());
        helper.setText(R.id.tvProductName, item.getgName())
        .setText(R.id.tvCollectionCount, item.getCollectNum()+"人收藏")
        .setText(R.id.tvPrice, item.getShopPrice());
        GlideApp.with(mContext)
                .load(item.getgImg())
                .placeholder(R.mipmap.default_good_thumb)
                .fitCenter()
                .into((AppCompatImageView) helper.getView(R.id.ivProductPic));

        // frameDel is the swipe menu's delete area; its tap reaches the host together with the row
        // position.
        helper.addOnClickListener(R.id.frameDel);
        helper.addOnClickListener(R.id.checkProduct);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
