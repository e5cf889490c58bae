/*
 * Renders extract orders in a BaseQuickAdapter list. convert fills the user name, order number,
 * status and date from each ExtractOrderInfo, and shows the extract amount through handleAmount.
 * handleAmount appends a fixed four-character suffix to the amount and styles only that suffix,
 * with a 32-pixel text size and the colorGary color.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.OrderBean;

import java.util.List;

public class RecommendOrderAdapter extends BaseQuickAdapter<OrderBean.ExtractOrderInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public RecommendOrderAdapter(Context context, int layoutResId, @Nullable List<OrderBean.ExtractOrderInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderBean.ExtractOrderInfo extractOrderInfo) {
        viewHolder.setText(R.id.tvUserName, extractOrderInfo.getUsername())
                .setText(R.id.tvAmount, handleAmount(mContext, extractOrderInfo.getExtract()))
                .setText(R.id.tvOrderNo, extractOrderInfo.getOrderNo())
                .setText(R.id.tvStatus, extractOrderInfo.getStateName())
                .setText(R.id.tvDate, extractOrderInfo.getCreateTiem());
    }

    /**
     * Both spans cover the last four characters, which matches the suffix length. For amount "120"
     * the text is 7 characters long and the spans cover indices 3 to 7, so the digits keep the
     * view's default style.
     */
    private SpannableStringBuilder handleAmount(Context mContext, String amount) {
        String text = amount + "消费积分";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        //绝对大小（像素）
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(32), text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the style,
        // while text inserted at its end would not.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorGary)), text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
