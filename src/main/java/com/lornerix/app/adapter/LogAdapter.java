/*
 * Shows an order's log entries in a RecyclerView. Each row has the entry content and its creation
 * time, bound through a ButterKnife-bound holder. The list reference comes from the constructor
 * and is read on each bind and count.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.bean.OrderBean;

import java.util.List;

/**
 * 日志
 */


public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ChildViewHolder> {
    /**
     * Made once from the activity in the constructor and reused for every row.
     */
    LayoutInflater inflater;
    private Activity mContext;
    /**
     * The caller's list reference; changes to it show only after the caller notifies the adapter.
     */
    private List<OrderBean.OrderLog> logList;

    public LogAdapter(Activity context, List<OrderBean.OrderLog> childList) {
        this.mContext = context;
        this.logList = childList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_log, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {

        // Position must be within the list; getItemCount supplies that range.
        final OrderBean.OrderLog content = logList.get(position);
        holder.tvLogName.setText(content.getContent()); //文字内容
        holder.tvLogValue.setText(content.getCreateTime()); //交易时间
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        return logList == null ? 0 : logList.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLogName)
        AppCompatTextView tvLogName;
        @BindView(R.id.tvLogValue)
        AppCompatTextView tvLogValue;

        /**
         * Binds the two text fields from the row view so onBindViewHolder can fill them.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
