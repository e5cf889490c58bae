/*
 * Shows system-message rows whose body can be folded to three lines. After binding the text, a
 * task posted to the fold bar reads the laid-out line count and either shows the fold bar
 * collapsed or hides it. Tapping the bar flips a checkbox that holds the fold state for that row:
 * checked means expanded, unchecked means collapsed. Taps on the row container and on the body
 * text are reported as item-child clicks.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.utils.LogUtils;

import java.util.List;

public class AgentMessageAdapter extends BaseQuickAdapter<MessageBean.MessageInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    public AgentMessageAdapter(Context context, int layoutResId, @Nullable List<MessageBean.MessageInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public AgentMessageAdapter(@Nullable List<MessageBean.MessageInfo> data) {
        super(data);
    }

    public AgentMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean.MessageInfo item) {

        // These views belong to the recycled holder, so every fold setting below is set again on
        // each bind.
        AppCompatTextView tvContent = holder.getView(R.id.tvSystemContent);
        LinearLayout linearFold = holder.getView(R.id.linearFold);
        AppCompatCheckBox checkFold = holder.getView(R.id.checkFold);

        tvContent.setText(item.getDecodeInfo());
        holder.setText(R.id.tvSystemTitle, item.getTitle())
                .addOnClickListener(R.id.linearItem);

        // getLineCount is only meaningful once the TextView has been laid out, and before that it
        // reports 0, so the check waits until after the next layout pass.
        linearFold.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("行数---"+tvContent.getLineCount());
                // A body of five lines, for example, is cut to three, shows "展开" in the link color
                // and leaves the checkbox unchecked. A two-line body hides the bar entirely.
                if (tvContent.getLineCount() >= 3) {
                    linearFold.setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorFontLink));
                    holder.setText(R.id.tvFold,"展开");
                    tvContent.setMaxLines(3);
                    checkFold.setChecked(false);
                } else {
                    linearFold.setVisibility(View.GONE);
                }
            }
        });

        // A fresh listener replaces the old one on every bind, so a recycled row never runs the
        // previous item's handler.
        linearFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is toggled by hand and then read back. Starting from collapsed, one
                // tap makes it checked and expands the body; a second tap unchecks it and folds
                // back to three lines.
                boolean checked = checkFold.isChecked();
                checkFold.setChecked(!checked);
                if (checkFold.isChecked()) {

                    holder.setText(R.id.tvFold, "收起");
                    // Integer.MAX_VALUE takes away the line limit so the whole body shows.
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    holder.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorGary));

                } else {
                    holder.setText(R.id.tvFold, "展开");
                    tvContent.setMaxLines(3);
                    holder.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorFontLink));
                }


            }
        });
        holder.addOnClickListener(R.id.tvSystemContent);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
