/*
 * Binds past search entries into the given row layout. Each row shows the entry's name and
 * registers its keyword view as a child-click target. The caller's child-click listener then
 * handles re-running the search.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.HistoryInfo;

import java.util.List;

/**
 * 历史检索
 */
public class HistorySearchAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Kept from the constructor; no method shown here reads it.
     */
    private Context mContext;

    /**
     * The data list may be null, as the annotation allows.
     */
    public HistorySearchAdapter(Context mContext, int layoutResId, @Nullable List<HistoryInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryInfo item) {
        helper.setText(R.id.tvKeyWorld, item.getName());
        // Registers a child click on the same view that shows the text, so a tap on the keyword
        // reaches the listener.
        helper.addOnClickListener(R.id.tvKeyWorld);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
