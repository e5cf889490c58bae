/*
 * Shows a flat list of NormInfo entries, writing each entry's name into one text view of the
 * supplied layout.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.NormInfo;

import java.util.List;

public class NormContentAdapter extends BaseQuickAdapter<NormInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public NormContentAdapter(Context context, int layoutResId, @Nullable List<NormInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NormInfo item) {

        helper.setText(R.id.tvNormContent, item.getName());
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Returning false leaves the long press unconsumed, so other long-click handling on the view
     * still receives it.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
