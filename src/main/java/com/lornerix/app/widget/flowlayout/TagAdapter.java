// Also replaces the flowlayout library (com.zhy.view.flowlayout) that NewsProductActivity and
// GoodsCategoryMultiplyAdapter imported.
package com.lornerix.app.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tag views of a TagFlowLayout from a list and hears when a tag is selected or
 * unselected. setSelectedList names the tags shown selected when the tags are (re)built; on an
 * attached adapter it rebuilds them at once.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> checkedList = new HashSet<>();
    /** The layout showing this adapter, set by TagFlowLayout.setAdapter. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        checkedList.clear();
        checkedList.addAll(set);
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedList;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called after the tag at position became selected. */
    public void onSelected(int position, View view) {
    }

    /** Called after the tag at position became unselected. */
    public void unSelected(int position, View view) {
    }
}
