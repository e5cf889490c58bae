/*
 * Renders a grouped list in which each bean declares its own row type. Type 1 rows are headers
 * showing the bean's name; type 2 rows show a detail entry's time and change. The constructor maps
 * both types to their layouts, and convert switches on the same type so it binds only the views
 * that layout contains.
 */
package com.lornerix.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornerix.app.R;
import com.lornerix.app.bean.YourselfPerformanceDetailBean;

import java.util.List;

public class MyPerformanceDetailMultiplyAdapter extends BaseMultiItemQuickAdapter<YourselfPerformanceDetailBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    
    private Context mContext;
    
    public MyPerformanceDetailMultiplyAdapter(Context mContext, List<YourselfPerformanceDetailBean> datas) {
        super(datas);
        this.mContext = mContext;
        // These codes must match what getItemType returns on the beans. convert binds nothing for
        // any other code.
        addItemType(1, R.layout.adapter_my_performance_header);
        addItemType(2, R.layout.adapter_my_performance_child);
    }
    
    
    @Override
    protected void convert(final BaseViewHolder helper, YourselfPerformanceDetailBean item) {
        
        switch (item.getItemType()) {
            case 1:
                //Header
                helper.setText(R.id.tvDate, item.getName());
                
                break;
            case 2:
                //显示的内容
                    helper.setText(R.id.tvDateTime, item.getDetailInfo().getCreateTime())
                            .setText(R.id.tvAmount, item.getDetailInfo().getChange());
                
                
                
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
