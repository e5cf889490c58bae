/*
 * Binds each system message into a list row with a title and a body that starts folded to three
 * lines and can be expanded. The body text is set first. A runnable posted to the fold container
 * then reads the laid-out line count and either shows the fold toggle in its collapsed state or
 * hides it. The fold container's click listener flips the check box and uses its new state to
 * switch between unlimited lines and three lines, with a matching label and color. Clicks on the
 * row container and on the body are registered as child clicks for the host to handle.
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

/**
 * 系统消息适配器
 */

public class SystemMessageAdapter extends BaseQuickAdapter<MessageBean.MessageInfo, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Used to resolve the fold label colors; only the three-argument constructor assigns it.
     */
    private Context mContext;

    public SystemMessageAdapter(Context mContext, int layoutResId, @Nullable List<MessageBean.MessageInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public SystemMessageAdapter(@Nullable List<MessageBean.MessageInfo> data) {
        super(data);
    }

    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MessageInfo item) {
        /**
         * 涉及三点：
         * 1.   默认显示为三行
         * 2.   少于三行则无“展开”。
         * 3.   超过三行包括三行则显示点击“展开”等于TextView的Max Lines = Integer.MAX_VALUE
         */
        AppCompatTextView tvContent = (AppCompatTextView) helper.getView(R.id.tvSystemContent);
        LinearLayout linearFold = (LinearLayout) helper.getView(R.id.linearFold);
        AppCompatCheckBox checkFold = (AppCompatCheckBox) helper.getView(R.id.checkFold);
        tvContent.setText(item.getDecodeInfo());
        helper.setText(R.id.tvSystemTitle, item.getTitle()).addOnClickListener(R.id.linearItem);
        // Posting defers the line-count check until the text view has laid out the new text;
        // before layout getLineCount can report 0, which would hide the toggle on every row.
        linearFold.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("行数---" + tvContent.getLineCount());
                // Exactly three lines also shows the toggle, so a body of three lines gets an
                // expand control even though nothing is cut off.
                if (tvContent.getLineCount() >= 3) {
                    linearFold.setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorFontLink));
                    helper.setText(R.id.tvFold, "展开");
                    // Resetting to three lines and unchecked here also collapses a recycled row
                    // that was left expanded by an earlier item.
                    tvContent.setMaxLines(3);
                    checkFold.setChecked(false);
                } else {
                    linearFold.setVisibility(View.GONE);
                }
            }
        });
        linearFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box holds the expanded state: checked means the full text is shown
                // with the collapse label in grey, unchecked means three lines with the expand
                // label in link color.
                boolean check = checkFold.isChecked();
                checkFold.setChecked(!check);
                if (checkFold.isChecked()) {
                    helper.setText(R.id.tvFold, "收起");
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorGary));
                } else {
                    helper.setText(R.id.tvFold, "展开");
                    tvContent.setMaxLines(3);
                    helper.setTextColor(R.id.tvFold, ContextCompat.getColor(mContext, R.color.colorFontLink));
                }
            }
        });
        helper.addOnClickListener(R.id.tvSystemContent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
