/*
 * Lists products as grid rows in a RecyclerView, using the same layout and tap behaviour as
 * ProductAdapter but showing the market price differently. Each holder has its views bound, its
 * picture sized and its market-price text struck through once, when it is created. Each bind then
 * fills the row from the GoodInfo at that position and sets a tap handler that opens
 * ProductDetailActivity with the product's gsId. A null list gives an empty grid.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.UIUtil;

import java.util.List;

public class ProductLikeAdapter extends RecyclerView.Adapter<ProductLikeAdapter.ChildViewHolder> {

    private Activity mContext;
    private List<GoodBean.GoodInfo> goodInfoList;
    LayoutInflater inflater = null;


    public ProductLikeAdapter(Activity context, List<GoodBean.GoodInfo> goodInfoList) {
        this.mContext = context;
        this.goodInfoList = goodInfoList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_grid, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        GoodBean.GoodInfo goodInfo = goodInfoList.get(position);
        holder.productName.setText(goodInfo.getName());
        // The market price is passed as a format argument to the label_price string resource, so
        // that resource's format decides the shown text, unlike tvPrice, which shows the raw
        // value.
        holder.tvSourcePrice.setText(mContext.getString(R.string.label_price, goodInfo.getMarketPrice()));
        holder.tvPrice.setText(goodInfo.getShopPrice());
        GlideApp.with(mContext).load(goodInfo.getThumb())
                .placeholder(R.drawable.icon_default_cover)
                .into(holder.ivProductPic);


        // Set again on every bind so a recycled row always opens the product now at its position.
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("gsId", goodInfo.getGsId());
                IntentUtil.skipIntent(mContext, bundle, ProductDetailActivity.class, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodInfoList != null ? goodInfoList.size() : 0;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearItem)
        LinearLayout linearItem;
        @BindView(R.id.ivProductPic)
        AppCompatImageView ivProductPic;
        @BindView(R.id.productName)
        AppCompatTextView productName;
        @BindView(R.id.tvSourcePrice)
        AppCompatTextView tvSourcePrice;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Done once per holder rather than on every bind, since every row shares the same
            // layout and sizing.
            UIUtil.setEqualWH(mContext, 2, mContext.getResources().getDimension(R.dimen.margin), 3, ivProductPic);
            // setFlags replaces all paint flags with strike-through alone, which also clears
            // anti-aliasing, so the next line turns anti-aliasing back on.
            tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvSourcePrice.getPaint().setAntiAlias(true);
        }

    }

}
