/*
 * Fills a product list from GoodBean.GoodInfo through BaseQuickAdapter. For each item, convert
 * sizes the picture, strikes through the original-price text, sets the name and both prices, loads
 * the thumbnail with Glide and registers the row for item-child clicks.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.UIUtil;

import java.util.List;

/**
 * 通用商品列表适配器
 */
public class SingleProductAdapter extends BaseQuickAdapter<GoodBean.GoodInfo, BaseViewHolder> {
  private Context mContext;

  public SingleProductAdapter(Context mContext, int layoutResId, @Nullable List<GoodBean.GoodInfo> data) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, GoodBean.GoodInfo item) {
    //图片是正方形，需要设置高度和宽度一致
    UIUtil.setEqualWH(mContext, 2,mContext.getResources().getDimension(R.dimen.margin),3,helper.getView(R.id.ivProductPic));
    // The sizing and strike-through run on every bind because this adapter has no holder
    // constructor of its own. A holder reused for another item simply gets the same settings
    // again.
    UIUtil.textStrike((AppCompatTextView) helper.getView(R.id.tvSourcePrice));//设置中划线
    helper.setText(R.id.productName,item.getName())
            .setText(R.id.tvSourcePrice, item.getMarketPrice())//商品原价
            .setText(R.id.tvPrice,item.getShopPrice())//商品现价
    ;
    GlideApp.with(mContext).load(item.getThumb()).placeholder(R.mipmap.default_good_thumb).fitCenter().into((AppCompatImageView)helper.getView(R.id.ivProductPic));
    helper.addOnClickListener(R.id.linearItem);
  }
}
