/*
 * Binds shopping-cart rows from CartBean.CartInfo: name, shop price, market price passed to the
 * label_price string and styled by UIUtil.textStrike, quantity, attribute name and a thumbnail.
 * Images load through GlideApp with a default placeholder.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.UIUtil;

import java.util.List;

// 购物车
public class CartProductAdapter extends BaseQuickAdapter<CartBean.CartInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    /**
     * The context is needed both for getString on the price label and for GlideApp.with.
     */
    public CartProductAdapter(Context context, int layoutResId, @Nullable List<CartBean.CartInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean.CartInfo item) {
        // Per the row's own note, tvProductPriceSource shows the struck-through original price;
        // the styling is applied again on each bind.
        UIUtil.textStrike((AppCompatTextView) helper.getView(R.id.tvProductPriceSource));
        helper.setText(R.id.tvProductName, item.getName())
                .setText(R.id.tvProductPrice, item.getShopPrice())
                .setText(R.id.tvProductPriceSource, mContext.getString(R.string.label_price, item.getMarketPrice()))//划线价格
                .setText(R.id.tvProductCount, "x" + item.getNum())
                .setText(R.id.tvProductNorm, item.getAttrName());

        GlideApp.with(mContext)
                .load(item.getThumb())
                .placeholder(R.mipmap.default_good_thumb)
                .fitCenter()
                .into((AppCompatImageView) helper.getView(R.id.ivCover));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

}
