/*
 * Lists product attribute groups for choosing a specification. Type 1 rows show the attribute name
 * as a header. Type 2 rows put that attribute's values into a TagFlowLayout, with values flagged
 * as default preselected. Tapping a value posts an EventBus MessageEvent carrying
 * EVENT_GOODS_GET_PRICE, the attribute id and the chosen value, so a subscriber somewhere else can
 * respond to the new choice.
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

// 属性规格
public class AttrMultiplyAdapter extends BaseMultiItemQuickAdapter<MultipleAttr, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;

    public AttrMultiplyAdapter(Context context, List<MultipleAttr> data) {
        super(data);
        this.mContext = context;
        // Item types 1 and 2 must match what MultipleAttr.getItemType returns; other types reach
        // the default branch and stay unbound.
        addItemType(1, R.layout.adapter_norm_header);
        addItemType(2, R.layout.adapter_norm_child);

    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleAttr item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tvNormTitle, item.getItem().getaName());
                break;
            case 2:

                TagFlowLayout tagFlowLayout = helper.getView(R.id.flowTag);
                //属性规格
                TagAdapter<GoodBean.AttributeValue> tagAdapter = new TagAdapter<GoodBean.AttributeValue>(item.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodBean.AttributeValue attrValue) {
                        // Each tag is inflated from adapter_norm_content without attaching it,
                        // because TagFlowLayout adds the returned view itself.
                        AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_norm_content, parent, false);
                        textView.setText(attrValue.getvName());
                        return textView;


                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                    }
                };
                // Calls setSelectedList once for each value flagged as default, passing its index.
                for (int i = 0; item.getList().size() > i; i++) {
                    if (item.getList().get(i).isDefault()) {
                        tagAdapter.setSelectedList(i);
                    }
                }

                // The adapter is attached after the preselection so the layout starts out with
                // those selections.
                tagFlowLayout.setAdapter(tagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // position comes from the tag layout and indexes the same list the
                        // TagAdapter was built from.
                        GoodBean.AttributeValue attrValue = item.getList().get(position);
                        // The event carries the attribute id from the row's item together with the
                        // tapped value, so a receiver can tell which group changed.
                        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_GOODS_GET_PRICE,"", item.getItem().getaId(),attrValue));
                        return true;
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
