/*
 * Shows recommended goods from a list of GoodBean.GoodInfo in a RecyclerView. Each holder is built
 * once per inflated row; it binds its views through ButterKnife and sizes the product picture.
 * onBindViewHolder then fills the name, both prices and the thumbnail for one position, and sets a
 * click that opens ProductDetailActivity with the item's gsId. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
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

import java.util.List;

public class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.ChildViewHolder> {

    LayoutInflater inflater = null;
    private Activity mContext;
    private List<GoodBean.GoodInfo> goodInfoList;

    public RecommendProductAdapter(Activity mContext, List<GoodBean.GoodInfo> goodInfoList) {
        this.mContext = mContext;
        this.goodInfoList = goodInfoList;
        inflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_grid, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        GoodBean.GoodInfo goodInfo = goodInfoList.get(position);
        holder.productName.setText(goodInfo.getName());
        // The market price is formatted into the label_price string, while the shop price on the
        // next line is shown exactly as it arrives.
        holder.tvSourcePrice.setText(mContext.getString(R.string.label_price,goodInfo.getMarketPrice()));
        holder.tvPrice.setText(goodInfo.getShopPrice());
        GlideApp.with(mContext).load(goodInfo.getThumb()).placeholder(R.mipmap.default_good_thumb).fitCenter().into(holder.ivProductPic);

        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("gsId",goodInfo.getGsId());
                IntentUtil.skipIntent(mContext,bundle, ProductDetailActivity.class,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return goodInfoList==null?0:goodInfoList.size();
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
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvType)
        AppCompatTextView tvType;

        /**
         * Runs once per created row, after ButterKnife has filled the fields. The picture height
         * is half of the screen width minus three margins: with a 1080-pixel screen and a 16-pixel
         * margin it is (1080 - 48) / 2 = 516.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //商品图片正方形，需要设置高度和宽度一致
            ivProductPic.getLayoutParams().height = (mContext.getResources().getDisplayMetrics().widthPixels - (int) (mContext.getResources().getDimension(R.dimen.margin) * 3)) / 2;
            // setFlags replaces the paint's whole flag set and so clears anti-aliasing, which the
            // next line turns back on.
            tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvSourcePrice.getPaint().setAntiAlias(true);//抗锯齿


        }
    }
}
