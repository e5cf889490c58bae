// Also replaces the flowlayout library (com.zhy.view.flowlayout) that NewsProductActivity and
// GoodsCategoryMultiplyAdapter imported.
package com.lornerix.app.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lornerix.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. A tap toggles the tag's selection (a selected tag
 * view is setSelected(true), so its background can be a state_selected selector), tells the
 * adapter (onSelected / unSelected) and then the OnTagClickListener. The attribute max_select
 * limits the selection: 1 makes a tap move the selection to the tapped tag, and unset (-1) lets
 * any number be selected.
 */
public class TagFlowLayout extends FlowLayout {

    private final int maxSelect;
    private final Set<Integer> selected = new HashSet<>();
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Rebuilds the tags, selecting those the adapter names in setSelectedList. */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (preChecked.contains(i)) {
                select(position, tag);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, tag);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void toggle(int position, View tag) {
        if (selected.contains(position)) {
            unselect(position, tag);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            unselect(old, getChildAt(old));
            select(position, tag);
        } else {
            select(position, tag);
        }
    }

    private void select(int position, View tag) {
        selected.add(position);
        tag.setSelected(true);
        adapter.onSelected(position, tag);
    }

    private void unselect(int position, View tag) {
        selected.remove(position);
        tag.setSelected(false);
        adapter.unSelected(position, tag);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
