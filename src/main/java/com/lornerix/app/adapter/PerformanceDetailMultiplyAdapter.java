/*
 * Renders a grouped performance list in which each bean declares its row type. Type 1 beans are
 * headers showing the bean's name. Type 2 beans carry a performance entry whose avatar, user name,
 * time and change fill a child row. The constructor registers a layout per type, and convert
 * switches on getItemType to bind only that layout's views.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.MultiplePerformanceDetailBean;
import com.lornerix.app.utils.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PerformanceDetailMultiplyAdapter extends BaseMultiItemQuickAdapter<MultiplePerformanceDetailBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    
    private Context mContext;
    
    public PerformanceDetailMultiplyAdapter(Context mContext, List<MultiplePerformanceDetailBean> datas) {
        super(datas);
        this.mContext = mContext;
        // The codes 1 and 2 must match what the beans return from getItemType; convert binds
        // nothing for other codes.
        addItemType(1, R.layout.adapter_performance_header);
        addItemType(2, R.layout.adapter_performance_child);
    }
    
    
    @Override
    protected void convert(final BaseViewHolder helper, MultiplePerformanceDetailBean item) {
        
        switch (item.getItemType()) {
            case 1:
                //Header
                helper.setText(R.id.tvDate, item.getName());
                
                break;
            case 2:
                //显示的内容
                
                GlideApp.with(mContext).load(item.getPerformanceInfo().getAvatar()).circleCrop().into((CircleImageView) helper.getView(R.id.ivAvatar));

                    helper.setText(R.id.tvUserName, item.getPerformanceInfo().getUserName())
                            .setText(R.id.tvDateTime, item.getPerformanceInfo().getCreateTime())
                            .setText(R.id.tvAmount, item.getPerformanceInfo().getChange());
                
                
                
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
