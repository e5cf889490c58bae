/*
 * Shows one order: consignee, goods with a summed price, memo, order number, state, log entries
 * and the first delivery record, plus actions to cancel, delete, copy the number, buy again or
 * open logistics. newInstance stores the order and a read-only flag in the arguments, and onCreate
 * reads them back. onActivityCreated sets up the two lists and fills the views. When the flag is
 * set, no action listeners are attached and the bottom bar is hidden. Each action sends an
 * OrderPresenter request with a subscriber built in setupSubscriber, so those subscribers must
 * exist before any click. onDestroy unsubscribes them.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornerix.app.App;
import com.lornerix.app.R;
import com.lornerix.app.activitys.LogisticDetailActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.adapter.LogAdapter;
import com.lornerix.app.adapter.OrderProductAdapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.OrderPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.gartanix.hxyh.utils.AirthUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCompleteFragment extends BaseFragment {
    /**
     * These argument keys must match between newInstance and onCreate.
     */
    private final static String EXTRA_DATA="extra_data";
    private final static String EXTRA_STATE="extra_state";
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvDelOrder)
    AppCompatTextView tvDelOrder;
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
    @BindView(R.id.tvRemark)
    AppCompatTextView tvRemark;
    @BindView(R.id.tvOrderNo)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;
    @BindView(R.id.tvBugAgain)
    AppCompatTextView tvBugAgain;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;
    @BindView(R.id.tvCourierStatus)
    AppCompatTextView tvCourierStatus;
    @BindView(R.id.tvDistributionDate)
    AppCompatTextView tvDistributionDate;
    @BindView(R.id.viewAddressDivider)
    View viewAddressDivider;
    @BindView(R.id.relativeLogistics)
    RelativeLayout relativeLogistics;
    @BindView(R.id.tvStateName)
    AppCompatTextView tvStateName;
    @BindView(R.id.linearBottom)
    RelativeLayout linearBottom;
    /**
     * Created in onCreate with no data; initOrderData later supplies the goods list through
     * setNewData.
     */
    private OrderProductAdapter orderProductAdapter;
  private OrderBean.OrderInfo orderInfo;
  /**
   * When true the page is read-only: setupListener hides the bottom bar and registers no click
   * handlers.
   */
  private boolean isRead=false;
  /**
   * The token is captured once, when the fragment is constructed. bugAgain sends this stored
   * value, while cancel and delete read the token from App at call time.
   */
  private String utoken= App.getInstance().getUToken();
  /**
   * One subscriber per request type, reused for every request of that type and unsubscribed in
   * onDestroy.
   */
  private HttpSubscriber<OrderBean.ConfirmOrderResult> againSubscriber;
  private HttpSubscriber<Object> cancelSubscriber;
  private HttpSubscriber<Object> deleteSubscriber;

  /**
   * The order and flag are put in the fragment arguments rather than in fields, so they are
   * available again when the fragment is recreated.
   */
  public static OrderCompleteFragment newInstance(OrderBean.OrderInfo orderInfo,boolean isRead){
    OrderCompleteFragment orderCompleteFragment=new OrderCompleteFragment();
    Bundle bundle=new Bundle();
    bundle.putSerializable(EXTRA_DATA,orderInfo);
    bundle.putBoolean(EXTRA_STATE,isRead);
    orderCompleteFragment.setArguments(bundle);
    return orderCompleteFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If a key is missing, the order becomes null and isRead becomes false, which makes the page
    // editable.
    orderInfo=getArguments().containsKey(EXTRA_DATA)?(OrderBean.OrderInfo)getArguments().getSerializable(EXTRA_DATA):null;
    isRead=getArguments().containsKey(EXTRA_STATE)?getArguments().getBoolean(EXTRA_STATE):false;
    orderProductAdapter=new OrderProductAdapter(getContext(),R.layout.adapter_order_product,null);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.fragment_order_detail_complete,null);
    // Assigns all @BindView fields. Every view access below depends on this having run.
    ButterKnife.bind(this,view);
    return view;

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Stops the product list from taking part in nested scrolling with its parent.
    recyclerProduct.setNestedScrollingEnabled(false);
    recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    recyclerProduct.setAdapter(orderProductAdapter);

    CustomLinearLayoutManager layoutManager=new CustomLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    recyclerDate.setLayoutManager(layoutManager);
    recyclerDate.addItemDecoration(new SpacesItemDecoration(6,0,6,0));
    // This must run after the views are bound and the adapter exists, because it writes to both.
    initOrderData();
  }

  private void initOrderData(){
    // With no order, the method logs and returns, leaving every view as the layout defines it.
    if (orderInfo==null){
      LogUtils.e("订单信息为空");
      return;
    }
    tvName.setText(orderInfo.getConsignee());
    tvPhone.setText(orderInfo.getTelephone());
    tvAddress.setText(orderInfo.getAddress());
    orderProductAdapter.setNewData(orderInfo.getGoodsList());
    calculatePrice(orderInfo.getGoodsList());
    tvRemark.setText(orderInfo.getOrderMemo());
    tvOrderNo.setText(orderInfo.getOrderSn());
    tvStateName.setText(orderInfo.getOrderStateName());

    // An empty log list leaves recyclerDate without an adapter, so it shows nothing.
    if (!orderInfo.getLogList().isEmpty()){
      recyclerDate.setAdapter(new LogAdapter(getActivity(),orderInfo.getLogList()));
    }
    // Only the first delivery record is displayed. The logistics block and divider are made
    // visible only here; otherwise they keep their layout visibility.
    if (!orderInfo.getDeliveryList().isEmpty()){
      OrderBean.OrderDelivery orderDelivery= orderInfo.getDeliveryList().get(0);
      relativeLogistics.setVisibility(View.VISIBLE);
      viewAddressDivider.setVisibility(View.VISIBLE);
      tvCourierStatus.setText(orderDelivery.getContent());
      tvDistributionDate.setText(orderDelivery.getSendTime());
    }

   // The flag is compared as the string "1". Any other value, including null, hides the button.
   // Calling equals on the literal avoids a null dereference.
   if ("1".equals(orderInfo.getIsCancel())){
     tvCancelOrder.setVisibility(View.VISIBLE);
   }else {
     tvCancelOrder.setVisibility(View.GONE);
   }

    // The same "1" rule decides whether the delete button is shown.
    if ("1".equals(orderInfo.getIsDelete())){
      tvDelOrder.setVisibility(View.VISIBLE);
    }else {
      tvDelOrder.setVisibility(View.GONE);
    }

  }

  /**
   * 计算总价
   */
  private void calculatePrice(List<OrderBean.OrderGoodsInfo> goodsInfoList) {
    // A null list returns early and leaves the total text unchanged.
    if (goodsInfoList==null)
      return;
    String totalPrice="0.00";
    // Each item's goods price string is added to the running total through AirthUtil, starting
    // from "0.00". No quantity factor is applied here. An empty list therefore displays "0.00".
    for (OrderBean.OrderGoodsInfo orderGoodsInfo:goodsInfoList) {
      totalPrice= AirthUtil.Companion.plus(totalPrice,orderGoodsInfo.getGoodsPrice());
    }
    tvTotalAmount.setText(totalPrice);
  }

  @Override
  public void setupListener() {
    super.setupListener();
    // The listeners are attached only for editable pages, so onClick can never fire in read-only
    // mode.
    if (!isRead){
      tvCancelOrder.setOnClickListener(this);
      tvDelOrder.setOnClickListener(this);
      tvCopy.setOnClickListener(this);
      tvBugAgain.setOnClickListener(this);
      relativeLogistics.setOnClickListener(this);
    }else {
      linearBottom.setVisibility(View.GONE);
    }
  }

  @Override
  public void setupSubscriber() {
    super.setupSubscriber();
    // On success, the returned goods are handed to OrderConfirmActivity along with their
    // comma-joined cart ids, this order's id, confirmType "2" and the order's total money.
    againSubscriber=new HttpSubscriber<>(new OnResultCallBackImpl<OrderBean.ConfirmOrderResult>(getActivity()) {

      @Override
      public void onSuccess(OrderBean.ConfirmOrderResult result) {
        super.onSuccess(result);
        Bundle bundle=new Bundle();
        bundle.putString("cartIds",buildCarts(result.getGoodsList()));
        bundle.putString("orderId",orderInfo.getoId());
        // The goods list is cast to ArrayList because Bundle.putSerializable needs a Serializable
        // value.
        bundle.putSerializable("cartList", (ArrayList) result.getGoodsList());
        bundle.putString("confirmType",String.valueOf(2));
        bundle.putString("totalAmount",orderInfo.getTotalMoeny());
        IntentUtil.skipIntent(getActivity(),bundle, OrderConfirmActivity.class,true);
      }

      @Override
      public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        ToastUtil.showToast(getContext(),message, "fail");
      }
    });

    cancelSubscriber=new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
      @Override
      public void onSuccess(Object data) {
        super.onSuccess(data);
        // This closes the loading dialog that orderCancel opened. The error path below closes it
        // as well.
        hideLoadingDialog();
        ToastUtil.showToast(getContext(),"取消成功","success");
        ((OrderDetailActivity)getActivity()).getOrderDetail();
      }

      @Override
      public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        hideLoadingDialog();
        ToastUtil.showToast(getContext(),message,"fail");
      }
    });

    deleteSubscriber=new HttpSubscriber<>(new OnResultCallBackImpl<Object>(getActivity()) {
      @Override
      public void onSuccess(Object data) {
        super.onSuccess(data);
        hideLoadingDialog();
        ToastUtil.showToast(getContext(),"订单删除成功","success");
        // After a successful delete, the whole hosting activity is closed rather than just
        // refreshed.
        getActivity().finish();
      }

      @Override
      public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        hideLoadingDialog();
        ToastUtil.showToast(getContext(),message,"fail");
      }
    });
  }

  private void bugAgain(String orderId){
    // Unlike cancel and delete, no loading dialog is shown for this request, and an empty string
    // is passed as the third argument.
    new OrderPresenter().orderPayAgain(utoken,orderId,"",againSubscriber);
  }

  private void orderCancel(String orderId,String reason){
 showLoadingDialog();
    new OrderPresenter().orderCancel(App.getInstance().getUToken(),orderId,reason,cancelSubscriber);
  }

  private void orderDelete(String orderId){
   showLoadingDialog();
    new OrderPresenter().deleteOrder(App.getInstance().getUToken(),orderId,deleteSubscriber);
  }


  /**
   * 重新构造购物车的id
   */
  private String buildCarts(List<CartBean.CartInfo> cartInfoList){
    // The ids are joined with commas and no trailing separator: cart ids 5, 7 and 9 produce
    // "5,7,9". An empty list produces an empty string.
    StringBuffer buffer=new StringBuffer();
    for (CartBean.CartInfo cart : cartInfoList) {
      if (buffer.toString().isEmpty()){
        buffer.append(cart.getcId());
      }else {
        buffer.append(","+cart.getcId());
      }
    }
    return  buffer.toString();
  }

  /**
   * 取消订单原因
   */
  private void cancelOrderReason(String oId){
    // The picker row index selects one of these texts, and that text itself is sent to the server
    // as the cancel reason.
    List<String> typeList = Arrays.asList("我不想买了","信息填写错误，重新拍","卖家缺货","其他原因");
    OptionsPickerView optionSelectView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the index of the chosen row. The option2 and options3 values are ignored
        // because the picker has only one level.
        orderCancel(oId,typeList.get(options1));
      }
    }).setSubmitText("完成")
        .setCancelText("取消")
        .setTitleText("取消原因")
        .setTitleColor(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))
        .setContentTextSize((int) getContext().getResources().getDimension(R.dimen.font14))
        .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundGary))
        .setOutSideCancelable(true)//点击外部dismiss
        .setContentTextSize(18)
        .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorFontLink))
        .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorFontPrimary))//设置选中项的颜色
        .setLineSpacingMultiplier(2.0f)
        .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorBorderGary)).build();

    // A single flat list makes this a one-column picker. The cancel request is sent only after the
    // user confirms a choice.
    optionSelectView.setPicker(typeList);
    optionSelectView.show();
  }


  @Override
  public void onMessageEvent(MessageEvent messageEvent) {
    // No event handling is done here beyond the base class.
    super.onMessageEvent(messageEvent);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()){
      case R.id.tvCancelOrder:
       cancelOrderReason(orderInfo.getoId());
        break;

      case R.id.tvBugAgain:
       bugAgain(orderInfo.getoId());
        break;

      case R.id.tvCopy:
        // Copies the text currently displayed in tvOrderNo, which initOrderData filled from the
        // order number.
        IntentUtil.copyStr(getContext(),tvOrderNo.getText().toString());
        break;
      case R.id.tvDelOrder:
        // Deleting requires confirmation in a dialog. Choosing cancel there does nothing.
        DialogUtil.showDeleteOrderDialog(getContext(), new DialogClickCallback() {
          @Override
          public void submit() {
            orderDelete(orderInfo.getoId());
          }

          @Override
          public void cancel() {

          }
        });
        break;
      case R.id.relativeLogistics:
        Bundle bundle=new Bundle();
        // The logistics screen receives both the delivery number and the whole order object.
        bundle.putSerializable("deliveryNo",orderInfo.getDeliveryNo());
        bundle.putSerializable("orderInfo",orderInfo);
        IntentUtil.skipIntent(getActivity(),bundle, LogisticDetailActivity.class,false);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks cover the case where setupSubscriber never ran. Unsubscribing stops
    // callbacks from reaching this fragment after it is destroyed.
    if (againSubscriber!=null){
      againSubscriber.unSubscribe();
    }
    if (cancelSubscriber!=null){
      cancelSubscriber.unSubscribe();
    }

    if (deleteSubscriber!=null){
      deleteSubscriber.unSubscribe();
    }
  }
}
