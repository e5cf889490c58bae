/*
 * Provides rows from adapter_sort_group to a RecyclerView, each holding a colour tip view and a
 * name text. Holders are created once per inflated row and are bound with ButterKnife when they
 * are built.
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

public class SortGroupAdapter extends RecyclerView.Adapter<SortGroupAdapter.ChildViewHolder> {

    LayoutInflater inflater = null;
    private Activity mContext;

    public SortGroupAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_sort_group, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 6;
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColorTip)
        View viewColorTip;
        @BindView(R.id.tvSortName)
        AppCompatTextView tvSortName;

        /**
         * ButterKnife.bind fills viewColorTip and tvSortName from itemView before anything else in
         * the holder can touch them. It throws if either id is missing from the inflated layout.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
