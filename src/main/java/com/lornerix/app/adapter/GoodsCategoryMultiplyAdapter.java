/*
 * Renders a product's specification picker as alternating rows. Type 1 shows an attribute name and
 * type 2 holds a tag flow of that attribute's values. Each bind of a value row builds a new
 * TagAdapter over the item's value list and pre-selects the values flagged default. A tap on a tag
 * posts an EventBus MessageEvent with the price-request constant, the attribute id and the tapped
 * value. Whatever subscribes to that event does the price lookup.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.MultipleAttr;
import com.lornerix.app.widget.flowlayout.FlowLayout;
import com.lornerix.app.widget.flowlayout.TagAdapter;
import com.lornerix.app.widget.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情的产品规格
 */
public class GoodsCategoryMultiplyAdapter extends BaseMultiItemQuickAdapter<MultipleAttr, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used to inflate each tag view inside the anonymous TagAdapter.
     */
    private Context mContext;

    public GoodsCategoryMultiplyAdapter(Context context, List<MultipleAttr> data) {
        super(data);
        this.mContext = context;
        // 分组类型
        addItemType(1, R.layout.adapter_norm_header);
        // 规格值类型
        addItemType(2, R.layout.adapter_norm_child);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleAttr item) {

        switch (item.getItemType()) {
            //规格名称
            case 1:
                // Type-1 items must carry the attribute via getItem, whose name fills the title.
                helper.setText(R.id.tvNormTitle, item.getItem().getaName());
                break;
            //规格值
            case 2:
                TagFlowLayout flowTag = (TagFlowLayout) helper.getView(R.id.flowTag);

                TagAdapter<GoodBean.AttributeValue> tagAdapter;
                // A new adapter is made on each bind, so a recycled row never keeps tags from
                // another attribute.
                tagAdapter = new TagAdapter<GoodBean.AttributeValue>(item.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodBean.AttributeValue s) {

                        // Each tag is a new text view inflated with the flow layout as parent but
                        // not attached, and shows the value's name.
                        AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_norm_content, parent, false);
                        tv.setText(s.getvName());
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        // Only defers to the base class; no extra handling on selection.
                        super.onSelected(position, view);

                    }
                };

                // setSelectedList is called once for each value flagged default, in list order;
                // for example, with values [S, M (default), L] it is called with index 1.
                for (int i = 0; item.getList().size() > i; i++) {
                    if (item.getList().get(i).isDefault()) {
                        tagAdapter.setSelectedList(i);
                    }
                }
                flowTag.setAdapter(tagAdapter);
                // The click listener reads the same item through the closure, so position indexes
                // its value list.
                flowTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The empty string fills the event's second argument; the attribute id and
                        // the tapped value object let the subscriber work out which spec changed.
                        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_GOODS_GET_PRICE, "", item.getItem().getaId(), item.getList().get(position)));
                        return true;
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
