/*
 * Supplies a RecyclerView with shopping cart rows inflated from adapter_shopping_cart. A holder is
 * created for each inflated row and passed through ButterKnife.bind before the RecyclerView uses
 * it.
 */
package com.lornerix.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lornerix.app.R;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ChildViewHolder> {

    LayoutInflater inflater = null;
    private Activity mContext;

    public ShoppingCartAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the inflater apply the RecyclerView's layout params
        // without attaching the row, because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.adapter_shopping_cart, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 8;
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
