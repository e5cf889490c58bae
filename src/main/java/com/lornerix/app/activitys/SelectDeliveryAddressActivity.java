/*
 * Shows the user's delivery addresses in a sectioned, paged list and returns the tapped address to
 * the caller as the activity result. Each resume starts a refresh, which clears the rows, resets
 * the page to 1 and requests the first page. The address callback then builds section title rows
 * and address rows, adding a self-pickup section only while the list is empty, and appends later
 * pages. Row buttons set a default address, delete after a confirm dialog, or open the edit
 * screen, and the first two change the rows locally as well as sending a request.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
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
import com.lornerix.app.adapter.DeliveryAddressSelectMultiplyAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 */
public class SelectDeliveryAddressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.frameCreateAddress)
    FrameLayout frameCreateAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAddress)
    RecyclerView recyclerAddress;

    /**
     * Starts with no data; rows built with 1 carry a section title and rows built with 2 carry an
     * address, and only the latter have address info.
     */
    private DeliveryAddressSelectMultiplyAdapter addressAdapter = new DeliveryAddressSelectMultiplyAdapter(this, null);//多类型
    /**
     * Collects the rows of the first page after a refresh and is handed to the adapter there; the
     * refresh listener clears it.
     */
    private List<MultipleDeliveryAddress> list = new ArrayList<>();
    private HttpSubscriber<AddressBean.AddressList> addressSubscriber;
    private HttpSubscriber<Object> defaultSubscriber;
    private HttpSubscriber<Object> deleteSubscriber;
    /**
     * Page to request next: reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Read once when the activity is constructed and sent with all three requests.
     */
    private String utoken = App.getInstance().getUToken();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_select_delivery_address);
        // Binding must follow setContentView so the ids resolve; setupListener then relies on
        // these bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("选择收货地址");
        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerAddress.setLayoutManager(layoutManager);
        recyclerAddress.setAdapter(addressAdapter);
        // Paging is driven by the refresh layout's load-more listener instead of the adapter's own
        // scroll trigger.
        addressAdapter.setEnableLoadMore(false);//设置滚动不加载更多
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        AppCompatTextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText("你还没添加收货地址");
        // Shown by the adapter while it holds no rows, for example when the first response has no
        // addresses and no pickup address.
        addressAdapter.setEmptyView(view);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        frameCreateAddress.setOnClickListener(this);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section title rows carry no address info, so taps on them are ignored.
                if (addressAdapter.getData().get(position).getAddressInfo() == null) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller receives the chosen address under "addressInfo" together with
                // RESULT_OK.
                bundle.putSerializable("addressInfo", addressAdapter.getData().get(position).getAddressInfo());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.checkDefault:
                        // Acts only when the tap leaves the button checked: rows are updated first
                        // so the new default shows at once, then the request is sent.
                        if (((AppCompatRadioButton) view).isChecked()) {
                            handleDefault(position);
                            setDefaultAddress(((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                        }
                        break;
                    case R.id.tvDel:
                        DialogUtil.showDelDeliveryAddressDialog(SelectDeliveryAddressActivity.this, new DialogClickCallback() {
                            @Override
                            public void submit() {
                                // The id is read before the row is removed, because removal shifts
                                // later rows up and position would then point at the next address.
                                deleteAddress(((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                                // The row is dropped locally right away, without waiting for the
                                // delete response.
                                list.remove(position);
                                addressAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    case R.id.tvEdit:
                        Bundle bundle = new Bundle();
                        // The edit screen gets only the address id under "aId"; on return,
                        // onResume reloads the list.
                        bundle.putString("aId", ((MultipleDeliveryAddress) adapter.getData().get(position)).getAddressInfo().getaId());
                        IntentUtil.skipIntent(SelectDeliveryAddressActivity.this, bundle, EditDeliverAddressActivity.class, false);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying both the list and the adapter makes the next response see an empty
                // adapter and rebuild the section titles from page 1.
                list.clear();
                currentPage = 1;
                if (addressAdapter.getData() != null) {
                    addressAdapter.getData().clear();
                }
                addressAdapter.setNewData(null);
                getAddressList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests currentPage, which the previous successful response already advanced
                // past the page it loaded.
                getAddressList();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        addressSubscriber = new HttpSubscriber<AddressBean.AddressList>(new OnResultCallBackImpl<AddressBean.AddressList>(this) {

            @Override
            public void onSuccess(AddressBean.AddressList bean) {
                super.onSuccess(bean);
                // Both spinners are stopped whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no rows, no addresses and no pickup address there is nothing to build, so
                // the empty view stays.
                if (addressAdapter.getData().isEmpty() && bean.getAddressList().isEmpty() && bean.getAgentAddInfo() == null) {
                    return;
                }
                addressAdapter.loadMoreComplete();
                // The pickup section only goes in on the first page after a refresh and comes
                // before the mail section. Example: a pickup address plus 3 mail addresses yields
                // 6 rows: title, pickup, title, 3 addresses.
                if(bean.getAgentAddInfo() != null && addressAdapter.getData().isEmpty()) {
                    list.add(new MultipleDeliveryAddress(1, "自提地址"));
                    AddressBean.AgentAddressInfo agentAddressInfo = bean.getAgentAddInfo();
                    // The pickup address is copied field by field into a regular AddressInfo so
                    // that both sections use the same row type.
                    AddressBean.AddressInfo addressInfo = new AddressBean().new AddressInfo(agentAddressInfo.getaId(), agentAddressInfo.getConsignee(), agentAddressInfo.getTelephone(), agentAddressInfo.getProvinceId(),
                            agentAddressInfo.getProvinceName(), agentAddressInfo.getCityId(), agentAddressInfo.getCityName(),
                            agentAddressInfo.getAreaId(), agentAddressInfo.getAreaName(), agentAddressInfo.getAddress(), agentAddressInfo.getIsDefault());
                    list.add(new MultipleDeliveryAddress(2, false, addressInfo));
                }
                // An empty adapter means this is the first page: the mail title and its rows are
                // added and the list is handed over. Otherwise only the new address rows are
                // appended.
                if (addressAdapter.getData().size() == 0) {
                    list.add(new MultipleDeliveryAddress(1, "邮寄地址"));
                    for (AddressBean.AddressInfo addressInfo : bean.getAddressList()) {
                        list.add(new MultipleDeliveryAddress(2, true, addressInfo));
                    }
                    addressAdapter.setNewData(list);
                } else {
                    List<MultipleDeliveryAddress> list1 = new ArrayList<>();
                    for (AddressBean.AddressInfo addressInfo : bean.getAddressList()) {
                        list1.add(new MultipleDeliveryAddress(2, true, addressInfo));
                    }
                    addressAdapter.addData(list1);
                }
                // a page shorter than the page size is the last one
                if (bean.getAddressList().size() < Constants.PAGESIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A full page means more may follow. Example: if page 1 returns exactly
                    // PAGESIZE rows, the next load-more asks for page 2; a first page with no mail
                    // addresses leaves only the mail title and ends paging.
                    currentPage++;
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // currentPage is left unchanged, so the next pull or load-more asks for the same
                // page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The default and delete requests add nothing to the base callback; the list has already
        // been changed locally.
        defaultSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(this) {
        });
        deleteSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(this) {
        });
    }

    private void getAddressList() {
        // Page number and page size are both sent as strings.
        new SpecialAddressPresenter().getAddressList(utoken, String.valueOf(currentPage), String.valueOf(Constants.PAGESIZE), addressSubscriber);
    }

    private void setDefaultAddress(String aId) {
        new AddressPresenter().setDefaultAddress(utoken, aId, defaultSubscriber);
    }

    private void deleteAddress(String aId) {
        new AddressPresenter().delAddress(utoken, aId, deleteSubscriber);
    }

    /**
     * Clears the flag on every address row currently marked default, then marks the chosen row,
     * refreshing each changed row. The size and address-info checks skip positions past the end
     * and title rows.
     */
    private void handleDefault(int newDefaultPosition) {
        //去掉原来的默认地址
        for (int i = 0; addressAdapter.getData().size() > i; i++) {
            MultipleDeliveryAddress multipleDeliveryAddress = addressAdapter.getData().get(i);
            if (multipleDeliveryAddress.getAddressInfo() != null && multipleDeliveryAddress.getAddressInfo().isDefault()) {
                // The flag is stored as a string: "0" here, "1" for the new default.
                multipleDeliveryAddress.getAddressInfo().setIsDefault("0");
                addressAdapter.notifyItemChanged(i);
            }
        }
        //新选中的默认地址
        if (addressAdapter.getData().size() > newDefaultPosition && addressAdapter.getData().get(newDefaultPosition).getAddressInfo() != null) {
            addressAdapter.getData().get(newDefaultPosition).getAddressInfo().setIsDefault("1");
            addressAdapter.notifyItemChanged(newDefaultPosition);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.frameCreateAddress:
                // No extras are passed; the new address appears when onResume reloads the list.
                IntentUtil.skipIntent(this, null, CreateDeliverAddressActivity.class, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, which is how changes made on the create
        // and edit screens show up here.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover subscribers that were never created; each one that exists is
        // released so no callback reaches the finished activity.
        if (addressSubscriber != null) {
            addressSubscriber.unSubscribe();
        }
        if (defaultSubscriber != null) {
            defaultSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
    }
}
