/*
 * Renders one product line inside an order card: name, price, the market price with
 * UIUtil.textStrike applied, quantity after an x, attribute text and a Glide-loaded cover. The
 * order adapters create one instance per order row and hand it that order's goods list.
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
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.UIUtil;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<OrderBean.OrderGoodsInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public OrderProductAdapter(Context context, int layoutResId, @Nullable List<OrderBean.OrderGoodsInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean.OrderGoodsInfo item) {

        // Applied on each bind, before the market price text is set on the same view.
        UIUtil.textStrike((AppCompatTextView) helper.getView(R.id.tvProductPriceSource));

        helper.setText(R.id.tvProductName, item.getGoodsName())
                .setText(R.id.tvProductPrice, item.getGoodsPrice())
                .setText(R.id.tvProductPriceSource, item.getGoodsMarketPrice())
                .setText(R.id.tvProductCount, "x" + item.getBuyNum())
                .setText(R.id.tvProductNorm, item.getGoodsAttrName());

        //图片
        GlideApp.with(mContext).load(item.getGoodsThumb()).placeholder(R.drawable.icon_default_cover).into((AppCompatImageView)helper.getView(R.id.ivCover));


        // Hides the divider under the last product only: with three products, the row at position
        // 2 loses its divider.
        if (helper.getAdapterPosition() == getData().size() - 1)
            helper.setGone(R.id.viewDivider, false);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
