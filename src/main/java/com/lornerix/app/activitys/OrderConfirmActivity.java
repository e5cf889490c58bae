/*
 * Shows an order confirmation screen and takes one purchase from preview to payment. The
 * confirmType extra picks how the preview is filled: "1" asks the server to confirm the given cart
 * ids, "2" asks it to rebuild a previous order by orderId, and "3" uses the goods list, address
 * and optional total passed in the intent. Pressing confirm creates the order, which yields
 * orderId and paySn. paySn then fetches the total, which opens a confirm dialog and then a
 * password dialog that submits the payment, and success opens PayResultActivity. Each network step
 * has a HttpSubscriber field built in setupSubscriber and cancelled in onDestroy, and the
 * callbacks share cartList, addressInfo, cartIds, orderId and paySn.
 */
package com.lornerix.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.IPopClick;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.http.presenter.SpecialAddressPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.InputMethodLayout;
import com.gartanix.hxyh.utils.AirthUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmpty)
    AppCompatTextView tvEmpty;
    @BindView(R.id.linearAddress)
    LinearLayout linearAddress;
    @BindView(R.id.relativeAddress)
    RelativeLayout relativeAddress;
    @BindView(R.id.tvDefault)
    AppCompatTextView tvDefault;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.editRemark)
    AppCompatEditText editRemark;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvConfirm)
    AppCompatTextView tvConfirm;
    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.inputLayout)
    InputMethodLayout inputLayout;

    /**
     * Goods shown in the list, taken from the intent on path "3" or from server responses on paths
     * "1" and "2". The price, goods id, goods number and cart-id helpers all read it.
     */
    private List<CartBean.CartInfo> cartList;
    /**
     * Delivery address, null until the intent, the address picker or a server response supplies
     * one. While it is null, confirming only shows a toast.
     */
    private AddressBean.AddressInfo addressInfo;

    /**
     * Comma-separated cart ids sent to confirmOrder on path "1". It is rebuilt from the returned
     * goods list once the confirm response arrives.
     */
    private String cartIds;

    /**
     * Request code for the address picker; onActivityResult accepts a result only when it matches.
     */
    private final int code = 99;
    /**
     * Selects the flow ("1", "2" or "3"). Any other value, including the default empty string,
     * makes onCreate load nothing and makes confirm create no order.
     */
    private String confirmType = "";


    /**
     * Total passed in by the caller; when it is empty, calculatePrice sums the line items instead.
     */
    private String totalAmount = "";


    /**
     * Attribute values that are forwarded to createOrder on path "3" only.
     */
    private String attrVals = "";
    /**
     * Holds the intent's order id on path "2". The create response then overwrites it, and that
     * value is handed to PayResultActivity.
     */
    private String orderId = "";
    /**
     * Payment serial from the create response, used to fetch the total and to pay, including
     * retries after a failed payment.
     */
    private String paySn = "";

    /**
     * Token read once when the activity object is constructed and sent with every request here.
     */
    private String utoken = App.getInstance().getUToken();
    private HttpSubscriber<AddressBean.AddressList> addressSubscriber;
    private HttpSubscriber<OrderBean.ConfirmOrderResult> confirmSubscriber;
    private HttpSubscriber<OrderBean.CreateResult> createSubscriber;
    private HttpSubscriber<OrderBean.OrderTotal> totalSubscriber;
    private HttpSubscriber<Object> paySubscriber;
    private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both pull directions are turned off so the refresh layout never triggers loading.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The result is ignored here; the call matters only for the dialog it shows when the
        // stored flag is "0".
        checkPayPwd();
        // Paths "1" and "2" fill the screen from server responses, while path "3" uses the intent
        // data already read in getIntentData.
        if (confirmType.equals("1"))
            orderConfirm();
        else if (confirmType.equals("2"))
            bugAgain(orderId);
        else if (confirmType.equals("3")) {
            // Path "3" makes no request, so the views are filled at once; a null address or list
            // leaves those parts untouched.
            fillAddress();
            showGoods();
            calculatePrice();
        }
    }

    /**
     * Reads the isSetPayPwd property. A missing value gives false with no dialog, "0" shows the
     * set-password dialog and gives false, and any other value gives true.
     */
    private boolean checkPayPwd() {
        if (FileUtils.getInstance(this).getPropertyValue("isSetPayPwd") == null)
            return false;
        if (FileUtils.getInstance(this).getPropertyValue("isSetPayPwd").equals("0")) {
            DialogUtil.showSetPayPwDialog(this, false);
            return false;
        }
        return true;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Without extras every field keeps its default, and onCreate then loads nothing since
        // confirmType stays empty.
        if (getIntent().getExtras() == null)
            return;
        // Each extra is copied only when its key is present, so absent keys keep the field
        // defaults of empty string or null.
        if (getIntent().getExtras().containsKey("cartIds"))
            cartIds = getIntent().getExtras().getString("cartIds", "");
        if (getIntent().getExtras().containsKey("cartList"))
            cartList = (ArrayList<CartBean.CartInfo>) getIntent().getExtras().getSerializable("cartList");
        if (getIntent().getExtras().containsKey("addressInfo"))
            addressInfo = (AddressBean.AddressInfo) getIntent().getExtras().getSerializable("addressInfo");
        if (getIntent().getExtras().containsKey("confirmType"))
            confirmType = getIntent().getExtras().getString("confirmType", "");

        if (getIntent().getExtras().containsKey("attrVals"))
            attrVals = getIntent().getExtras().getString("attrVals", "");
        if (getIntent().getExtras().containsKey("orderId"))
            orderId = getIntent().getExtras().getString("orderId", "");
        if (getIntent().getExtras().containsKey("totalAmount"))
            totalAmount = getIntent().getExtras().getString("totalAmount", "");
    }

    @Override
    public void setup() {
        super.setup();
        // ButterKnife can bind only after the content view is set, so every @BindView field is
        // null before this line.
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);

        tvTitle.setText("确认订单");

        recyclerProduct.setNestedScrollingEnabled(false);
        // 1 = vertical orientation
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this, 1, false));
        // The adapter was created as a field initialiser, so it already exists here; its data
        // arrives later through setNewData.
        recyclerProduct.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // All three clicks go to onClick, which dispatches by view id.
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        relativeAddress.setOnClickListener(this);
        inputLayout.setOnkeyboarddStateListener(new InputMethodLayout.onKeyboardsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // On state -3 the scroll is posted so it runs after the layout change. ScrollView
                // clamps 65535 to its maximum scroll, which moves the view to its lowest position.
                if (state == -3) {
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.scrollTo(0, 65535);
                        }
                    });
                }
            }
        });
    }

    private void fillAddress() {
        // A null address changes nothing, so the empty-address text and the button state stay as
        // they were.
        if (addressInfo == null)
            return;
        // Runs before the views update. On path "1" it checks the cartIds held at that moment,
        // which in the confirm callback is still the intent value because buildCarts runs
        // afterwards.
        checkSubmit();
        tvEmpty.setVisibility(View.GONE);
        linearAddress.setVisibility(View.VISIBLE);
        tvDefault.setVisibility(addressInfo.isDefault() ? View.VISIBLE : View.GONE);
        tvName.setText(addressInfo.getConsignee());
        tvPhone.setText(addressInfo.getTelephone());
        tvAddress.setText(addressInfo.getAddress());
    }

    private void showGoods() {
        // A null list leaves the adapter's current data in place.
        if (cartList != null)
            mOrderProductAdapter.setNewData(cartList);
    }

    /**
     * Created with no data when the object is constructed, so it exists before setup attaches it
     * to the RecyclerView.
     */
    private CartProductAdapter mOrderProductAdapter = new CartProductAdapter(this, R.layout.adapter_order_product, null);

    /**
     * Uses totalAmount as given when it is non-empty. Otherwise it sums price times quantity over
     * cartList with AirthUtil's string arithmetic, starting from "0.00"; for example, lines of
     * 12.50 × 2 and 3.00 × 1 add up to 28. A null list leaves both total labels unchanged.
     */
    private void calculatePrice() {
        if (cartList == null)
            return;
        String total = "0.00";
        if (totalAmount.equals("")) {
            for (CartBean.CartInfo info : cartList) {
                total = AirthUtil.Companion.plus(total, AirthUtil.Companion.mul(info.getShopPrice(), info.getNum()));
            }
        } else {
            total = totalAmount;
        }
        tvTotalAmount.setText(total);
        tvAmount.setText(total);
    }

    private String getGoodsId() {
        // Only the first item's id is read; a null or empty list gives an empty string.
        if (cartList == null || cartList.isEmpty())
            return "";
        return cartList.get(0).getGsId();
    }

    private String getGoodsNum() {
        // Only the first item's quantity is read, with the same empty-string result for a null or
        // empty list.
        if (cartList == null || cartList.isEmpty())
            return "";
        return cartList.get(0).getNum();
    }

    /**
     * The confirm button turns clickable and green only when an address is present and, on path
     * "1", a non-empty cartIds string too. Otherwise it turns gray and unclickable.
     */
    private boolean checkSubmit() {
        // The cartIds check applies only on path "1"; paths "2" and "3" need only an address.
        if (addressInfo == null || (confirmType.equals("1") && (cartIds == null || cartIds.isEmpty()))) {
            tvConfirm.setClickable(false);
            tvConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGary2));
            return false;
        }
        tvConfirm.setClickable(true);
        tvConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGreen));
        return true;
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Takes the first address flagged default. If none is flagged, it falls back to the
        // getAgentAddInfo entry, copied field by field into a new AddressInfo. If neither exists,
        // the address stays unset.
        addressSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<AddressBean.AddressList>(this) {
            @Override
            public void onSuccess(AddressBean.AddressList bean) {
                super.onSuccess(bean);
                for (AddressBean.AddressInfo addressInfo : bean.getAddressList()) {
                    if (addressInfo.isDefault()) {
                        // The loop variable shadows the field, so the qualified name is needed to
                        // store it.
                        OrderConfirmActivity.this.addressInfo = addressInfo;
                        fillAddress();
                        return;
                    }
                }
                //上级为添加地址
                if (bean.getAgentAddInfo() != null) {
                    AddressBean.AgentAddressInfo agentAddressInfo = bean.getAgentAddInfo();
                    OrderConfirmActivity.this.addressInfo =
                            new AddressBean().new AddressInfo(
                                    agentAddressInfo.getaId(),
                                    agentAddressInfo.getConsignee(),
                                    agentAddressInfo.getTelephone(),
                                    agentAddressInfo.getProvinceId(),
                                    agentAddressInfo.getProvinceName(),
                                    agentAddressInfo.getCityId(),
                                    agentAddressInfo.getCityName(),
                                    agentAddressInfo.getAreaId(),
                                    agentAddressInfo.getAreaName(),
                                    agentAddressInfo.getAddress(),
                                    agentAddressInfo.getIsDefault());
                    fillAddress();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
        confirmSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(this) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult bean) {
                super.onSuccess(bean);
                // Replaces the list and address with the server's, and shows the server's total
                // instead of the sum calculatePrice would compute.
                hideLoadingDialog();
                cartList = bean.getGoodsList();
                addressInfo = bean.getAddrInfo();
                showGoods();
                fillAddress();
                tvTotalAmount.setText(AirthUtil.Companion.format(bean.getTotalMoeny()));
                tvAmount.setText(AirthUtil.Companion.format(bean.getTotalMoeny()));
                // Cart ids are rebuilt from the goods the server returned; for example, cIds 5, 7
                // and 9 give "5,7,9".
                cartIds = buildCarts(bean.getGoodsList());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(OrderConfirmActivity.this, msg);
            }
        });
        createSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.CreateResult>(this) {
            @Override
            public void onSuccess(OrderBean.CreateResult bean) {
                super.onSuccess(bean);
                // Keeps orderId and paySn for the total, payment and result steps that follow.
                // This callback hides no loading dialog; the total callback does that.
                orderId = bean.getOrderId();
                paySn = bean.getPaySn();
                getOrderTotal(bean.getPaySn());
                //下单成功，刷新购物车列表
                if (confirmType.equals("1"))
                    EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_CART_LIST, "", "", null));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(OrderConfirmActivity.this, msg, "fail");
            }
        });
        totalSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.OrderTotal>(this) {
            @Override
            public void onSuccess(OrderBean.OrderTotal bean) {
                super.onSuccess(bean);
                hideLoadingDialog();
                // The total string is parsed and shown with two decimals, so "28.5" becomes
                // "28.50". The confirm dialog then displays that label text.
                tvTotalAmount.setText(String.format("%.2f", Double.parseDouble(bean.getInfo().getTotalMoney())));
                tvAmount.setText(String.format("%.2f", Double.parseDouble(bean.getInfo().getTotalMoney())));
                // The confirm dialog's done opens the password dialog. That dialog's done passes
                // the entered text as the password, together with the stored paySn.
                DialogUtil.getConfirmDialog(OrderConfirmActivity.this, tvAmount.getText().toString(), new IPopClick() {
                    @Override
                    public void done(String arg0) {
                        DialogUtil.getPayPwDialog(OrderConfirmActivity.this, new IPopClick() {
                            @Override
                            public void done(String arg0) {
                                orderBatchPay(paySn, arg0);
                            }
                        }).showAtLocation(linearAddress, Gravity.BOTTOM, 0, 0);
                    }
                }).showAtLocation(linearAddress, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(OrderConfirmActivity.this, msg, "fail");
            }
        });
        paySubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object bean) {
                super.onSuccess(bean);
                hideLoadingDialog();
                //成功后进入支付成功页面
                Bundle bundle = new Bundle();
                // orderId here is the value set by the create response.
                bundle.putString("orderId", orderId);
                IntentUtil.skipIntent(OrderConfirmActivity.this, bundle, PayResultActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(OrderConfirmActivity.this, msg, "fail");
                //支付失败弹出弹窗提示用户付款
                if (paySn != null) {
                    DialogUtil.getConfirmDialog(OrderConfirmActivity.this, tvAmount.getText().toString(), new IPopClick() {
                        @Override
                        public void done(String arg0) {
                            DialogUtil.getPayPwDialog(OrderConfirmActivity.this, new IPopClick() {
                                @Override
                                public void done(String arg0) {
                                    orderBatchPay(paySn, arg0);
                                }
                            }).showAtLocation(linearAddress, Gravity.BOTTOM, 0, 0);
                        }
                    }).showAtLocation(linearAddress, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        againSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(this) {
            @Override
            public void onSuccess(OrderBean.ConfirmOrderResult bean) {
                super.onSuccess(bean);
                hideLoadingDialog();
                cartList = bean.getGoodsList();
                addressInfo = bean.getAddrInfo();
                showGoods();
                fillAddress();
                // Unlike path "1", the total here comes from calculatePrice, which uses a passed
                // totalAmount if there is one and the item sum otherwise.
                calculatePrice();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showToast(OrderConfirmActivity.this, msg, "fail");
            }
        });
    }

    private void getAddressList() {
        new SpecialAddressPresenter().getAddressList(utoken, String.valueOf(1), String.valueOf(100), addressSubscriber);
    }

    private void orderConfirm() {
        showLoadingDialog();
        // Sends the current cartIds with an empty third argument; the result arrives in
        // confirmSubscriber.
        new OrderPresenter().confirmOrder(utoken, cartIds, "", confirmSubscriber);
    }

    private void orderCreate(String cartIds, String addressId, String goodsId, String orderId, String attrVals, String goodsNum) {
        showLoadingDialog();
        // Each path fills a different subset of the arguments and passes empty strings for the
        // rest. The remark text and confirmType are sent every time.
        new OrderPresenter().createOrder(utoken, cartIds, addressId, editRemark.getEditableText().toString(), "", confirmType, orderId, goodsId, attrVals, goodsNum, createSubscriber);
    }

    private void getOrderTotal(String paySn) {
        showLoadingDialog();
        new OrderPresenter().getOrderTotal(utoken, paySn, totalSubscriber);
    }

    /**
     * The password comes from the password dialog, and the result is handled by paySubscriber.
     */
    private void orderBatchPay(String paySn, String password) {
        showLoadingDialog();
        new OrderPresenter().orderBatchPay(utoken, paySn, password, paySubscriber);
    }

    private void bugAgain(String orderId) {
        // Loads the goods and address of the given order; the response is handled by
        // againSubscriber.
        new OrderPresenter().orderPayAgain(utoken, orderId, "", againSubscriber);
    }

    private String buildCarts(List<CartBean.CartInfo> cartInfos) {
        // Joins each item's cId with commas and puts no separator before the first. An empty list
        // gives "", and a null list throws NullPointerException when the loop starts.
        StringBuffer sb = new StringBuffer();
        for (CartBean.CartInfo info : cartInfos) {
            if (sb.toString().isEmpty()) {
                sb.append(info.getcId());
            } else {
                sb.append("," + info.getcId());
            }
        }
        return sb.toString();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.tvConfirm:
                KeyboardUtil.hideKeyboard(this);
                // Payment needs a pay password, so a missing or "0" flag stops here before any
                // order is created.
                if (!checkPayPwd())
                    return;
                // Without an address no order is created, and the user is asked to pick one.
                if (addressInfo == null) {
                    ToastUtil.showNormalToast(this, "请选择收货地址");
                    return;
                }
                // Path "1" rebuilds the ids from the current list, path "2" sends the previous
                // orderId, and path "3" sends the first goods line with its attributes. An unknown
                // confirmType sends nothing.
                if (confirmType.equals("1"))
                    orderCreate(buildCarts(cartList), addressInfo.getaId(), "", "", "", "");
                else if (confirmType.equals("2")) {
                    LogUtils.e("orderId----" + orderId);
                    orderCreate("", addressInfo.getaId(), "", orderId, "", "");
                } else if (confirmType.equals("3"))
                    orderCreate("", addressInfo.getaId(), getGoodsId(), "", attrVals, getGoodsNum());

                break;
            case R.id.relativeAddress:
                KeyboardUtil.hideKeyboard(this);
                // The picker's answer comes back in onActivityResult under request code 99.
                startActivityForResult(new Intent(this, SelectDeliveryAddressActivity.class), code);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks don't touch views of a destroyed
        // activity.
        if (confirmSubscriber != null)
            confirmSubscriber.unSubscribe();
        if (createSubscriber != null)
            createSubscriber.unSubscribe();
        if (paySubscriber != null)
            paySubscriber.unSubscribe();
        if (totalSubscriber != null)
            totalSubscriber.unSubscribe();
        if (againSubscriber != null)
            againSubscriber.unSubscribe();
        if (addressSubscriber != null)
            addressSubscriber.unSubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled. The address is replaced and redrawn
        // only when the addressInfo extra is present, which also re-runs checkSubmit through
        // fillAddress.
        if (resultCode == Activity.RESULT_OK && requestCode == code) {
            if (data.getExtras().containsKey("addressInfo")) {
                addressInfo = (AddressBean.AddressInfo) data.getExtras().getSerializable("addressInfo");
                fillAddress();
            }
        }

    }
}
