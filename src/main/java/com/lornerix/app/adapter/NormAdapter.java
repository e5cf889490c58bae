/*
 * A sectioned adapter in which each NormBean is either a section header or a content row, each
 * with its own layout. convertHead writes the bean's header text into the title view, and convert
 * only logs.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.NormBean;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.widget.CustomGridLayoutManager;

import java.util.List;

public class NormAdapter extends BaseSectionQuickAdapter<NormBean, BaseViewHolder> {


    private Context mContext;
    private CustomGridLayoutManager layoutManager;


    public NormAdapter(Context context, int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
        LogUtils.e("初始化");
    }

    /**
     * Header rows take their title straight from NormBean's public header field.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, NormBean item) {
        LogUtils.e("header--->"+item.header);
        helper.setText(R.id.tvNormTitle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NormBean item) {

        LogUtils.e("执行");

    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {


    }

   
}
