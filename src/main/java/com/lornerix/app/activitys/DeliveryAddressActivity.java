/*
 * Shows the user's delivery addresses in a paged, pull-to-refresh list and lets them set one as
 * default, delete it, edit it or create a new one. A refresh resets currentPage to 1 and empties
 * both list and the adapter data. getAddressList then requests that page, and addressSubscriber
 * either builds a first page (an optional self-pickup section and a mailing section, each under a
 * header row) or appends later pages. Set-default and delete changes show in the list at once and
 * are sent through AddressPresenter. A delete outcome, a failed set-default and a refresh event
 * from the edit screen all reload from page 1.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.DeliveryAddressMultiplyAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.MultipleDeliveryAddress;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AddressPresenter;
import com.lornerix.app.http.presenter.SpecialAddressPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.frameCreateAddress)
    FrameLayout frameCreateAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAddress)
    RecyclerView recyclerAddress;


    /**
     * addressSubscriber receives list pages, and the other two report the set-default and delete
     * calls. All three are built in setupSubscriber and must exist before any request is sent.
     */
    private HttpSubscriber<AddressBean.AddressList> addressSubscriber;
    private HttpSubscriber<Object> defaultSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;

    /**
     * Given to the adapter on a first page through setNewData. A delete removes from this list at
     * the same position it reads from the adapter's data.
     */
    private List<MultipleDeliveryAddress> list = new ArrayList<>();
    /**
     * Page to request next, counted from 1. It only goes up when a response fills a whole page.
     */
    private int currentPage = 1;
    /**
     * Read once, when the activity object is built, and reused for every request.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Starts with no data. The first response hands it list through setNewData.
     */
    private DeliveryAddressMultiplyAdapter addressAdapter = new DeliveryAddressMultiplyAdapter(this, null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load through the refresh listener, so the views must already be bound
        // when this line runs.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);
        tvTitle.setText("收货地址管理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerAddress.setLayoutManager(linearLayoutManager);
        recyclerAddress.setAdapter(addressAdapter);
        // Paging is driven by refreshLayout's load-more, not by the adapter's own.
        addressAdapter.setEnableLoadMore(false);
        // 空页面
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        AppCompatTextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("你还没添加收货地址");
        // Shown when the adapter's data is empty, for example when the first response has no
        // addresses and no self-pickup address.
        addressAdapter.setEmptyView(emptyView);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        frameCreateAddress.setOnClickListener(this);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, header rows included.
                switch (view.getId()) {
                    case R.id.checkDefault:// 设为默认地址
                        // Only goes on when the button reads as checked after the click.
                        if (!((AppCompatRadioButton) view).isChecked()) {
                            return;
                        }
                        // The new default shows before the server answers. If setDefaultAddress
                        // fails, defaultSubscriber reloads the list so it shows the server's
                        // state.
                        handleDefault(position);
                        setDefaultAddress(((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                        break;
                    case R.id.tvDel:// 删除
                        DialogUtil.showDelDeliveryAddressDialog(DeliveryAddressActivity.this, new DialogClickCallback() {
                            @Override
                            public void submit() {
                                // The row is removed locally without waiting for the delete
                                // response. The list reloads from page 1 once the server answers.
                                deleteAddress(((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                                list.remove(position);
                                addressAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case R.id.tvEdit:// 编辑
                        Bundle bundle = new Bundle();
                        // EditDeliverAddressActivity reads this key in getIntentData to load the
                        // address.
                        bundle.putString("aId", ((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                        IntentUtil.skipIntent(DeliveryAddressActivity.this,
                                bundle, EditDeliverAddressActivity.class, false);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both list and the adapter data are emptied so that addressSubscriber sees an
                // empty adapter and builds the response as a first page, headers included.
                list.clear();
                currentPage = 1;
                if (addressAdapter.getData() != null) addressAdapter.getData().clear();
                addressAdapter.setNewData(null);
                getAddressList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests currentPage, which the last full page has already advanced.
                getAddressList();
            }
        });
    }

    /**
     * Keeps at most one row marked default. Each row whose address info is default is set to "0"
     * and redrawn, then the row at position, if it exists and has address info, is set to "1".
     * Rows without address info are skipped. Example: with the default at index 2 and a tap on
     * index 4, row 2 is cleared and redrawn, then row 4 is marked and redrawn.
     */
    private void handleDefault(int position) {
        for (int i = 0; addressAdapter.getData().size() > i; i++) {
            MultipleDeliveryAddress address = addressAdapter.getData().get(i);
            if (null!=address.getAddressInfo()&&address.getAddressInfo().isDefault()) {
                address.getAddressInfo().setIsDefault("0");
                addressAdapter.notifyItemChanged(i);
            }
        }
        if (addressAdapter.getData().size()>position&&null!=addressAdapter.getData().get(position).getAddressInfo())
        {
            addressAdapter.getData().get(position).getAddressInfo().setIsDefault("1");
            addressAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        addressSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<AddressBean.AddressList>(this) {
            @Override
            public void onSuccess(AddressBean.AddressList addressList) {
                super.onSuccess(addressList);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty first response with no self-pickup address stops here. The empty view
                // stays shown and currentPage stays at 1, and the indicators were already closed
                // above.
                if (addressAdapter.getData().isEmpty()&&addressList.getAddressList().isEmpty()&&null==addressList.getAgentAddInfo())return;
                addressAdapter.loadMoreComplete();
                // 自提地址, on the first page only: later pages append to the same list
                if (addressAdapter.getData().isEmpty()&&addressList.getAgentAddInfo()!=null){
                    list.add(new MultipleDeliveryAddress(1,"自提地址"));
                  // The pickup address arrives as AgentAddressInfo and is copied field by field
                  // into an AddressInfo, so both sections use the same row type. It is built with
                  // false where mailing rows pass true.
                  AddressBean.AgentAddressInfo agentAddInfo = addressList.getAgentAddInfo();
                    AddressBean.AddressInfo info = new AddressBean().new AddressInfo(agentAddInfo.getaId(),agentAddInfo.getConsignee(),agentAddInfo.getTelephone(),agentAddInfo.getProvinceId(),agentAddInfo.getProvinceName(),agentAddInfo.getCityId(),agentAddInfo.getCityName(),agentAddInfo.getAreaId(),agentAddInfo.getAreaName(),agentAddInfo.getAddress(),agentAddInfo.getIsDefault());
                    list.add(new MultipleDeliveryAddress(2,false,info));
                }
 // 邮寄地址
                if (addressAdapter.getData().size() == 0) {
                    list.add(new MultipleDeliveryAddress(1,"邮寄地址"));
                    for (AddressBean.AddressInfo addressInfo : addressList.getAddressList()) {
                        list.add(new MultipleDeliveryAddress(2,true, addressInfo));
                    }
                    addressAdapter.setNewData(list);
                } else {
                    List<MultipleDeliveryAddress> addressList1 = new ArrayList<>();
                    for (AddressBean.AddressInfo addressInfo : addressList.getAddressList()) {
                        addressList1.add(new MultipleDeliveryAddress(2,true, addressInfo));
                    }
                    addressAdapter.addData(addressList1);
                }
                // A short page means there is nothing more to load. Example: with a page size of
                // 10, a page of 10 moves currentPage from 1 to 2, while a page of 7 stops further
                // load-more.
                if (addressList.getAddressList().size() < Constants.PAGESIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only the indicators close. currentPage is unchanged, so the next load-more asks
                // for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        defaultSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showToast(DeliveryAddressActivity.this, "默认地址设置成功","success");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Reloading replaces the default that handleDefault showed with the server's
                // state.
                refreshLayout.autoRefresh();
                ToastUtil.showNormalToast(DeliveryAddressActivity.this, msg);
            }
        });
        deleteSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showNormalToast(DeliveryAddressActivity.this, "删除成功~");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showNormalToast(DeliveryAddressActivity.this, msg);
                // A failed delete also reloads, which brings back the row that was removed
                // locally.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void getAddressList() {
        SpecialAddressPresenter presenter = new SpecialAddressPresenter();
        // Page number and page size are sent as strings.
        presenter.getAddressList(utoken, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), addressSubscriber);
    }

    private void setDefaultAddress(String aId) {
        AddressPresenter presenter = new AddressPresenter();
        presenter.setDefaultAddress(utoken, aId, defaultSubscriber);
    }

    private void deleteAddress(String aId) {
        AddressPresenter presenter = new AddressPresenter();
        presenter.delAddress(utoken, aId, deleteSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // EditDeliverAddressActivity posts this event after a successful save.
        if (event.getType().equals(Constants.EVENT_REFRESH_ADDRESS_LIST)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:// 返回
                finish();
                break;
            case R.id.frameCreateAddress:// 创建地址
                IntentUtil.skipIntent(this, null, CreateDeliverAddressActivity.class, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscriber is unsubscribed only if setupSubscriber created it.
        if (addressSubscriber != null) addressSubscriber.unSubscribe();
        if (defaultSubscriber != null) defaultSubscriber.unSubscribe();
        if (deleteSubscriber != null) deleteSubscriber.unSubscribe();
    }
}
