/*
 * Renders shopping cart entries from CartBean.CartInfo through BaseQuickAdapter, whose convert
 * fills one row per item: name, shop price, quantity, selection state, attribute text and
 * thumbnail. Taps on the plus, minus, delete, check and whole-row views are registered, so the
 * adapter's item-child click listener can act on each by its view id.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.utils.GlideApp;

import java.util.List;

public class ShoppingCart_Adapter extends BaseQuickAdapter<CartBean.CartInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public ShoppingCart_Adapter(Context mContext, int layoutResId, @Nullable List<CartBean.CartInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public ShoppingCart_Adapter(@Nullable List<CartBean.CartInfo> data) {
        super(data);
    }

    public ShoppingCart_Adapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartBean.CartInfo item) {

        // The checkbox is set from item.isSelected on every bind, so a recycled row never keeps
        // another item's check state.
        helper.setText(R.id.tvProductName,item.getName())
                .setText(R.id.tvPrice,item.getShopPrice())
                .setText(R.id.tvNumber,item.getNum())
                .setChecked(R.id.checkProduct,item.isSelected())//选中
                .setText(R.id.tvAttributes,item.getAttrName())//商品属性
                .addOnClickListener(R.id.tvPlus)//"+"按钮
                .addOnClickListener(R.id.tvSubtract)//"-"按钮
                .addOnClickListener(R.id.frameDelItem)//垃圾桶
                .addOnClickListener(R.id.frameProductCheck)//点击选取商品
                .addOnClickListener(R.id.relativeItem);

        // Glide is started from mContext, which only the three-argument constructor sets, so
        // convert relies on the adapter being built with that constructor. The placeholder shows
        // until the thumbnail loads.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.icon_default_cover).into((AppCompatImageView)helper.getView(R.id.ivProductPic));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
