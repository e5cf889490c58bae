/*
 * Shows products in a RecyclerView grid, one row per GoodInfo in the list given to the
 * constructor, which is kept by reference. onCreateViewHolder inflates the grid item, and the
 * inner ChildViewHolder binds its views and sizes the picture once. onBindViewHolder then fills
 * the name, both prices and the thumbnail for a position, and makes a tap on the row open
 * ProductDetailActivity with that product's gsId.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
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

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ChildViewHolder> {

    private Activity mContext;
    private List<GoodBean.GoodInfo> goodInfoList;
    LayoutInflater inflater = null;


    public ProductAdapter(Activity context, List<GoodBean.GoodInfo> goodInfoList) {
        this.mContext = context;
        this.goodInfoList = goodInfoList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout's own layout params.
        View view = inflater.inflate(R.layout.adapter_product_grid, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        GoodBean.GoodInfo goodInfo = goodInfoList.get(position);
        holder.productName.setText(goodInfo.getName());
        holder.tvSourcePrice.setText(goodInfo.getMarketPrice());
        holder.tvPrice.setText(goodInfo.getShopPrice());
        // Loading into a recycled ImageView replaces that view's earlier Glide request, so an old
        // thumbnail does not land in a reused row; the placeholder shows until the new one
        // arrives.
        GlideApp.with(mContext)
                .load(goodInfo.getThumb())
                .placeholder(R.drawable.icon_default_cover)
                .into(holder.ivProductPic);
        // The listener is set again on every bind, so a recycled row opens the product now at its
        // position rather than the one it showed before.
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
        // A null list gives zero rows, so onBindViewHolder and its get call are never reached.
        return goodInfoList == null ? 0 : goodInfoList.size();
    }

    /**
     * Inner rather than static, so its constructor can read the adapter's mContext.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearItem)
        LinearLayout linearItem;
        @BindView(R.id.ivProductPic)
        AppCompatImageView ivProductPic;
        @BindView(R.id.productName)
        AppCompatTextView productName;
        @BindView(R.id.tvSourcePrice)
        AppCompatTextView tvSourcePrice;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            UIUtil.setEqualWH(mContext, 2, mContext.getResources().getDimension(R.dimen.margin), 3, ivProductPic);
            UIUtil.textStrike(tvSourcePrice);
        }
    }

}
