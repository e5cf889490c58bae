/*
 * Shows the images of one product in a RecyclerView, one item per GoodsImage. Each holder is
 * inflated from the picture layout and bound by ButterKnife. Each bind loads that image's URL into
 * the holder's ImageView, and no tap handlers are set.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.utils.GlideApp;

import java.util.List;

public class ProductPicAdapter extends RecyclerView.Adapter<ProductPicAdapter.ChildViewHolder> {

    private Activity mContext;
    private List<GoodBean.GoodsImage> goodsImageList;
    LayoutInflater inflater;

    public ProductPicAdapter(Activity context, List<GoodBean.GoodsImage> goodsImageList) {
        this.mContext = context;
        this.goodsImageList = goodsImageList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_pic, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        GoodBean.GoodsImage goodsImage = goodsImageList.get(position);
        // fitCenter scales the whole image to fit inside the view while keeping its aspect ratio,
        // so nothing is cropped; the placeholder shows until the load finishes.
        GlideApp.with(mContext).load(goodsImage.getImgUrl())
                .placeholder(R.drawable.icon_default_cover)
                .fitCenter()
                .into(holder.ivProductPic);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so get is never called on it.
        return goodsImageList != null ? goodsImageList.size() : 0;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProductPic)
        AppCompatImageView ivProductPic;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
