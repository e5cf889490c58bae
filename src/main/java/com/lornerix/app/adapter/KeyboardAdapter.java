/*
 * Numeric keypad shown as a 12-cell RecyclerView over the fixed key list. Each cell shows its key
 * text. The "." cell is made invisible and ignores taps. The empty-string cell gets a delete icon
 * and a transparent background. Taps on other cells pass the key's trimmed text to the IKeyboard
 * callback, so "" means delete.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.R;
import com.lornerix.app.callback.IKeyboard;

/**
 * 自定义键盘展示
 */

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 1-9  .  0  删除键(空字符串)
     */
    private String[] datas = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ""};
    /**
     * Made once from the constructor context and used for every cell.
     */
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Receives each tapped key; set once in the constructor.
     */
    private IKeyboard mKeyboard;

    public KeyboardAdapter(Context mContext, IKeyboard keyboard) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mKeyboard = keyboard;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same layout; viewType is ignored.
        return new HomeViewHolder(mLayoutInflater.inflate(R.layout.adapter_keyboard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // The text is set before the switch, so the delete cell holds "" and its click sends "".
        homeViewHolder.mDescriptionText.setText(datas[position]);
        switch (datas[position]) {
            // INVISIBLE keeps the cell's space, so the 0 and delete keys keep their places in the
            // grid.
            case ".": //隐藏小数点键
                homeViewHolder.itemView.setVisibility(View.INVISIBLE);
                break;
            case "": //设置删除图标
                // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                // drawable's minimum size first.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_del);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                homeViewHolder.mDescriptionText.setCompoundDrawables(drawable, null, null, null);
                //设置按钮背景
                Drawable background = mContext.getDrawable(R.drawable.background_transparent);
                homeViewHolder.itemView.setBackground(background);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always 12, the length of the fixed key list.
        return datas.length;
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item)
        LinearLayout mLinearItem;
        @BindView(R.id.txt_description)
        AppCompatTextView mDescriptionText;

        public HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener reads the shown text at tap time, so it follows whatever the cell was
            // last bound to.
            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks the decimal point, so IKeyboard.getKey never gets ".".
                    if (mDescriptionText.getText().toString().trim().equals(".")) {
                        return;
                    } else {
                        mKeyboard.getKey(mDescriptionText.getText().toString().trim());
                    }

                }
            });
        }
    }
}
