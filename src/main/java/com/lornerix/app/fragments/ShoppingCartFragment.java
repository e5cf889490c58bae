/*
 * Shows the user's shopping cart, loads it from the server through CartPresenter and lets the user
 * select items, change quantities, delete items and go to checkout. Pull-to-refresh and refresh
 * events call getCartList, and cartSubscriber then fills the adapter and shows one of two bottom
 * bars. The checkout bar holds checkSel, the total and tvBalance; the edit bar holds checkEditSel
 * and frameDel, and handlerEdit switches between them through isEdit. Row taps and the select-all
 * boxes keep each item's selected flag and editCartInfoMap in step, and calculatePrice recomputes
 * the total from the flags. When the cart is empty, the adapter's empty view shows a two-column
 * recommendation grid that getGoodsList fills.
 */
package com.lornerix.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.OrderConfirmActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.activitys.ShoppingCartSingleActivity;
import com.lornerix.app.adapter.ProductLikeAdapter;
import com.lornerix.app.adapter.ShoppingCart_Adapter;
import com.lornerix.app.base.BaseFragment;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.CartPresenter;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.gartanix.hxyh.utils.AirthUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerShoppingCart)
    RecyclerView recyclerShoppingCart;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True while the edit bar is shown; checkSelectedAll uses it to choose which select-all box to
     * update, and whether to recompute the price.
     */
    private boolean isEdit = false;   //是否编辑操作

    @BindView(R.id.relativeBottom)
    RelativeLayout relativeBottom;

    @BindView(R.id.relativeEditBottom)
    RelativeLayout relativeEditBottom;

    @BindView(R.id.tvBalance)
    AppCompatTextView tvBalance;

    @BindView(R.id.tvPrice)
    AppCompatTextView tvPrice;

    @BindView(R.id.frameDel)
    FrameLayout frameDel;

    @BindView(R.id.checkSel)
    AppCompatCheckBox checkSel;

    @BindView(R.id.checkEditSel)
    AppCompatCheckBox checkEditSel;

    private RecyclerView recyclerLike;   //猜你喜欢

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;

    private ShoppingCart_Adapter mShoppingCartAdapter;

    /**
     * Selected items keyed by cId, so selecting the same item twice keeps one entry. loopDel
     * deletes exactly these items, and editCartSubscriber writes them back into the list on
     * success.
     */
    private Map<String, CartBean.CartInfo> editCartInfoMap = new HashMap<>();    // 编辑的商品列表

    /**
     * Ids sent with the latest delete request, split from its comma list; delCartSubscriber
     * removes these rows only after the server confirms.
     */
    private List<String> cidList = new ArrayList<>();    //编辑的购物车Id

    /**
     * Assigned the same list the server returned and the adapter shows. The select-all loops index
     * it with adapter positions, so both must have the same length.
     */
    private List<CartBean.CartInfo> cartInfoList;       //刷新列表

    /**
     * The item of the row that was tapped last; getCartList resets it to null.
     */
    private CartBean.CartInfo cartInfo;

    private AppCompatTextView tvGo;

    public static ShoppingCartFragment newInstance() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, null);
        // Fills the @BindView fields from the inflated view; onActivityCreated and setupListener
        // need them bound first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no data, so the empty view is the first thing shown until
        // cartSubscriber supplies items.
        mShoppingCartAdapter = new ShoppingCart_Adapter(getContext(), R.layout.adapter_shopping_cart, null);
        mShoppingCartAdapter.setEmptyView(initEmptyView());
        // The whole cart comes back in one request, so only pull-to-refresh is enabled and
        // load-more is off.
        refreshLayout.setEnableLoadMore(false);

        // The back arrow is shown only when the host is ShoppingCartSingleActivity; any other host
        // hides it.
        if (getActivity() instanceof ShoppingCartSingleActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        tvTitle.setText("购物车");
        tvOption.setText("管理");
        tvOption.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerShoppingCart.setLayoutManager(manager);
        recyclerShoppingCart.addItemDecoration(new SpacesItemDecoration(20, 0, 0, 0));
        recyclerShoppingCart.setAdapter(mShoppingCartAdapter);
        mShoppingCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The quantity comes from the row's on-screen tvNumber text, not from the bean. It
                // is parsed before the switch, so every child click needs that text to be an
                // integer.
                cartInfo = mShoppingCartAdapter.getData().get(position);
                AppCompatTextView tvNumber = (AppCompatTextView) mShoppingCartAdapter.getViewByPosition(recyclerShoppingCart, position, R.id.tvNumber);
                String num = tvNumber.getText().toString();
                int number = Integer.parseInt(num);
                switch (view.getId()) {
                    case R.id.relativeItem: //跳转商品详情
                        Bundle bundle = new Bundle();
                        bundle.putString("gsId", cartInfo.getGsId());
                        IntentUtil.skipIntent(getActivity(), bundle, ProductDetailActivity.class, false);
                        break;

                    case R.id.frameProductCheck:  //选择切换
                        // Flips the flag on the bean and puts it back at the same position, then
                        // points cartInfoList at the adapter's data.
                        boolean isSelected = !cartInfo.isSelected();
                        cartInfo.setSelected(isSelected);
                        mShoppingCartAdapter.getData().set(position, cartInfo);
                        cartInfoList = mShoppingCartAdapter.getData();
                        //刷新列表局部刷新选择
                        mShoppingCartAdapter.notifyItemChanged(position, cartInfo);
                        //更新价格
                        calculatePrice();
                        // Mirrors the new flag into editCartInfoMap, so later deletes and the
                        // select-all box match what is ticked on screen.
                        if (isSelected) {
                            //编辑列表map
                            editCartInfoMap.put(cartInfo.getcId(), cartInfo);
                        } else {
                            if (editCartInfoMap.containsKey(cartInfo.getcId())) {
                                editCartInfoMap.remove(cartInfo.getcId());
                            }
                        }

                        //全选判断
                        checkSelectedAll();

                        break;

                    case R.id.tvSubtract:  //减商品数量
                        // Quantity never goes below 1 here: a tap at 1 sends no request. At 3, for
                        // example, the row shows 2 and "2" is sent.
                        if (number <= 1) {
                            return;
                        }
                        // The bean is changed and its row redrawn before the server answers. A
                        // failed request reloads the cart from the server.
                        cartInfo.setNum(String.valueOf(number - 1));
                        mShoppingCartAdapter.notifyItemChanged(position, cartInfo);
                        editCart(mShoppingCartAdapter.getData().get(position).getcId(), cartInfo.getNum());

                        break;

                    case R.id.tvPlus:  //加商品数量
                        // No upper limit is checked: 5 becomes "6" and is sent as is.
                        cartInfo.setNum(String.valueOf(number + 1));
                        mShoppingCartAdapter.notifyItemChanged(position, cartInfo);
                        editCart(mShoppingCartAdapter.getData().get(position).getcId(), cartInfo.getNum());


                        break;

                    case R.id.frameDelItem:  //删除单个商品
                        // A single delete sends only the tapped item's cId.
                        delCart(cartInfo.getcId());

                        break;
                }
            }
        });

        //开始加载数据
        refreshLayout.autoRefresh();
        //获取猜你喜欢列表
        getGoodsList();
    }

    /**
     * Builds the empty-cart layout and keeps recyclerLike in a field, so goodsListSubscriber can
     * attach its adapter when the recommendations arrive later.
     */
    private View initEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_shopping_cart, null);
        tvGo = view.findViewById(R.id.tvGo);
        recyclerLike = view.findViewById(R.id.recyclerLike);
        // Turning off nested scrolling lets the two-column grid scroll with its parent instead of
        // on its own.
        recyclerLike.setNestedScrollingEnabled(false);
        CustomGridLayoutManager grids = new CustomGridLayoutManager(getContext(), 2);
        recyclerLike.setLayoutManager(grids);
        recyclerLike.addItemDecoration(new SpacesItemDecoration(
                0, (int) getResources().getDimension(R.dimen.drawablePadding), (int) getResources().getDimension(R.dimen.margin20), (int) getResources().getDimension(R.dimen.drawablePadding)));
        // As a tab it switches MainActivity to the home tab; ShoppingCartSingleActivity just closes.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).skipToHome();
                else getActivity().finish();
            }
        });
        return view;
    }


    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        tvBalance.setOnClickListener(this);
        frameDel.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull clears the selection before reloading, so no selection survives a
                // refresh.
                editCartInfoMap.clear();
                getCartList();
            }
        });
        //结算列表 全选
        checkSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击事件");
                // By the time the click listener runs, the checkbox has already toggled itself, so
                // isChecked holds the new all-or-none state.
                boolean isSelectedAll = checkSel.isChecked();
                checkSel.setChecked(isSelectedAll);
                //所有商品变选择
                for (int i = 0; mShoppingCartAdapter.getData().size() > i; i++) {
                    cartInfoList.get(i).setSelected(isSelectedAll);
                    mShoppingCartAdapter.notifyItemChanged(i, cartInfoList.get(i));
                    if (isSelectedAll) {
                        editCartInfoMap.put(cartInfoList.get(i).getcId(), cartInfoList.get(i));
                    } else {
                        if (editCartInfoMap.containsKey(cartInfoList.get(i).getcId())) {
                            editCartInfoMap.remove(cartInfoList.get(i).getcId());
                        }
                    }
                }
                //计算价格
                calculatePrice();

            }
        });
        //编辑列表 全选
        checkEditSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the checkout select-all, but the edit bar shows no total, so nothing
                // is recalculated here.
                boolean isSelectedAll = checkEditSel.isChecked();
                checkEditSel.setChecked(isSelectedAll);
                //所有商品变选择
                for (int i = 0; mShoppingCartAdapter.getData().size() > i; i++) {
                    cartInfoList.get(i).setSelected(isSelectedAll);
                    if (isSelectedAll) {
                        editCartInfoMap.put(mShoppingCartAdapter.getData().get(i).getcId(), mShoppingCartAdapter.getData().get(i));
                    } else {
                        editCartInfoMap.remove(mShoppingCartAdapter.getData().get(i).getcId());
                    }
                    mShoppingCartAdapter.notifyItemChanged(i, cartInfoList.get(i));
                }
            }
        });
    }


    /**
     * Joins the cIds of every selected item into one comma list, for example "12,15". HashMap
     * gives no fixed order, so the order of the ids can vary.
     */
    private void loopDel() {
        // With nothing selected, no request is sent; the dialog is hidden and the method returns.
        if (editCartInfoMap.isEmpty()) {
            hideLoadingDialog();
            LogUtils.e("删除列表为空");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (CartBean.CartInfo info : editCartInfoMap.values()) {
            if (buffer.toString().isEmpty()) {
                buffer.append(info.getcId());
            } else {
                buffer.append("," + info.getcId());
            }
        }
        LogUtils.e("购物车id---" + buffer.toString());
        delCart(buffer.toString());
    }

    /**
     * Starts from "0.00" and adds price times quantity for each selected row, using AirthUtil's
     * string arithmetic. Two selected rows of 10.5×2 and 3×1 add up to 24.
     */
    private void calculatePrice() {
        String price = "0.00";
        for (CartBean.CartInfo item : mShoppingCartAdapter.getData()) {
            if (item.isSelected()) {
                price = AirthUtil.Companion.plus(price, AirthUtil.Companion.mul(item.getShopPrice(), item.getNum()));
            }
        }
        tvPrice.setText("合计：" + price + "消费积分");
        // The checkout button is clickable and green only when AirthUtil.compare returns 1 for the
        // total against "0.00"; any other result greys it out and disables it.
        if (AirthUtil.Companion.compare(price, "0.00") == 1) {
            tvBalance.setClickable(true);
            tvBalance.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else {
            tvBalance.setClickable(false);
            tvBalance.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGary2));
        }

    }

    /**
     * One subscriber per request type, each created once in setupSubscriber and used again for
     * every call of that kind.
     */
    private HttpSubscriber<CartBean.CartList> cartSubscriber;

    private HttpSubscriber<Object> editCartSubscriber;

    private HttpSubscriber<Object> delCartSubscriber;

    private HttpSubscriber<GoodBean.GoodList> goodsListSubscriber;

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        cartSubscriber = new HttpSubscriber<CartBean.CartList>(new OnResultCallBackImpl<CartBean.CartList>(getActivity()) {
            @Override
            public void onSuccess(CartBean.CartList cartList) {
                super.onSuccess(cartList);
                refreshLayout.finishRefresh();
                // The returned list is both kept in cartInfoList and handed to the adapter.
                cartInfoList = cartList.getList();
                mShoppingCartAdapter.setNewData(cartList.getList());
                // An empty cart hides the manage button and both bars. Otherwise the checkout bar
                // is shown, edit mode is left, and the select-all box and total are derived from
                // the server's selected flags.
                if (mShoppingCartAdapter.getData() == null || mShoppingCartAdapter.getData().isEmpty()) {
                    tvOption.setVisibility(View.GONE);
                    relativeBottom.setVisibility(View.GONE);
                    relativeEditBottom.setVisibility(View.GONE);
                } else {
                    tvOption.setVisibility(View.VISIBLE);
                    relativeBottom.setVisibility(View.VISIBLE);
                    relativeEditBottom.setVisibility(View.GONE);
                    isEdit = false;
                    checkSelectedAll();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only stops the spinner; no message is shown for a failed cart load.
                refreshLayout.finishRefresh();
            }
        });

        editCartSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getActivity()) {
            @Override
            public void onSuccess(Object baseBean) {
                super.onSuccess(baseBean);
                // Each entry in editCartInfoMap replaces the row with the same cId and that row is
                // redrawn. The total is then recomputed, so a quantity change shows in the price
                // only after the server accepts it.
                for (CartBean.CartInfo info : editCartInfoMap.values()) {
                    for (int i = 0; cartInfoList.size() > i; i++) {
                        if (cartInfoList.get(i).getcId().equals(info.getcId())) {
                            cartInfoList.set(i, info);
                            mShoppingCartAdapter.notifyItemChanged(i, info);
                        }
                    }
                }
                //计算价格
                calculatePrice();
                hideLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(getContext(), msg);
                // autoRefresh triggers the refresh listener, which clears the selection and calls
                // getCartList.
                refreshLayout.autoRefresh();
            }
        });

        delCartSubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(getContext()) {
            @Override
            public void onSuccess(Object baseBean) {
                super.onSuccess(baseBean);
                // Each confirmed id is dropped from the selection map and from the list, and its
                // row is animated out with notifyItemRemoved.
                for (String cId : cidList) {
                    editCartInfoMap.remove(cId);
                    for (int i = 0; cartInfoList.size() > i; i++) {
                        if (cartInfoList.get(i).getcId().equals(cId)) {
                            cartInfoList.remove(i);
                            mShoppingCartAdapter.notifyItemRemoved(i);
                        }
                    }
                }
                //移除之后按钮变化
                hideLoadingDialog();
                // If items remain after a delete, the edit bar is shown and the checkout bar
                // hidden, even when the delete came from a single row's delete button.
                if (mShoppingCartAdapter.getData() == null || mShoppingCartAdapter.getData().isEmpty()) {
                    tvOption.setVisibility(View.GONE);
                    relativeBottom.setVisibility(View.GONE);
                    relativeEditBottom.setVisibility(View.GONE);
                } else {
                    tvOption.setVisibility(View.VISIBLE);
                    relativeBottom.setVisibility(View.GONE);
                    relativeEditBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(getContext(), msg);
            }
        });

        goodsListSubscriber = new HttpSubscriber<GoodBean.GoodList>(new OnResultCallBackImpl<GoodBean.GoodList>(getContext()) {
            @Override
            public void onSuccess(GoodBean.GoodList goodList) {
                super.onSuccess(goodList);
                List<GoodBean.GoodInfo> goodsList = null;
                // Uses the guess list when it has items, and otherwise falls back to the plain
                // goods list.
                if (goodList.getGuessList() == null || goodList.getGuessList().isEmpty()) {  //无推荐用商品列表
                    goodsList = goodList.getList();
                } else {
                    goodsList = goodList.getGuessList();
                }
                LogUtils.e("猜你喜欢商品列表");
                // recyclerLike is set only in initEmptyView, so the null check guards a response
                // that arrives before that view exists; each success attaches a new adapter.
                if (goodsList != null && recyclerLike != null) {
                    ProductLikeAdapter productLikeAdapter = new ProductLikeAdapter(getActivity(), goodsList);
                    recyclerLike.setAdapter(productLikeAdapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void getGoodsList() {
        // Asks for the first page of Constants.PAGESIZE goods, with all seven filter arguments
        // left empty.
        new GoodsPresenter().getGoodList(
                App.getInstance().getUToken(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                String.valueOf(1),
                String.valueOf(Constants.PAGESIZE),
                goodsListSubscriber);
    }

    /**
     * Clears the shown list and the selection, drops the tapped item, leaves edit mode and then
     * sends the request. cartSubscriber rebuilds the screen when the answer arrives.
     */
    private void getCartList() {
        if (cartInfoList != null) {
            cartInfoList.clear();
            mShoppingCartAdapter.notifyDataSetChanged();
        }
        if (editCartInfoMap != null) {
            editCartInfoMap.clear();
        }
        cartInfo = null;
        isEdit = false;

        tvOption.setText("编辑");
        CartPresenter presenter = new CartPresenter();
        presenter.getCartList(App.getInstance().getUToken(), cartSubscriber);
    }

    /**
     * 删除购物车商品
     */
    private void delCart(String cIds) {
        // Splitting on commas keeps the ids for the success handler: "12,15" gives ["12","15"],
        // and a single id gives one element.
        cidList = new ArrayList<>(Arrays.asList(cIds.split(",")));
        // The dialog is hidden by both the success and the error handler of delCartSubscriber.
        showLoadingDialog();
        new CartPresenter().deleteCart(App.getInstance().getUToken(), cIds, delCartSubscriber);
    }

    /**
     * 编辑购物车
     */
    private void editCart(String cId, String num) {
        // editCartSubscriber hides this dialog on success and on failure.
        showLoadingDialog();
        new CartPresenter().editCart(App.getInstance().getUToken(),
                cId, num, editCartSubscriber);
    }


    /**
     * 判断是否全选
     */
    private void checkSelectedAll() {
        // Stays true only if no item is unselected, so an empty list also counts as all selected.
        boolean isCheckSelection = true;
        for (CartBean.CartInfo info : mShoppingCartAdapter.getData()) {
            if (!info.isSelected()) {
                isCheckSelection = false;
                break;
            }
        }
        if (isEdit) {
            checkEditSel.setChecked(isCheckSelection);
        } else {
            checkSel.setChecked(isCheckSelection);
            //计算价格
            calculatePrice();
        }
    }
    /**
     * Returns the selected cIds in list order as a comma list, for example "3,7", or an empty
     * string when nothing is selected.
     */
    private String buildCarts() {
        StringBuffer buffer = new StringBuffer();
        for (CartBean.CartInfo item : mShoppingCartAdapter.getData()) {
            if (!item.isSelected()) {
                continue;
            }
            if (buffer.toString().isEmpty()) {
                buffer.append(item.getcId());
            } else {
                buffer.append("," + item.getcId());
            }
        }
        return buffer.toString();
    }

    private ArrayList<CartBean.CartInfo> getSelectedCart() {
        // An ArrayList is built so the selection can go into the Bundle with putSerializable.
        ArrayList<CartBean.CartInfo> cartInfoArrayList = new ArrayList<>();
        for (CartBean.CartInfo item : mShoppingCartAdapter.getData()) {
            if (!item.isSelected()) {
                continue;
            }
            cartInfoArrayList.add(item);
        }
        return cartInfoArrayList;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Another screen can post EVENT_REFRESH_CART_LIST to make this fragment reload the cart.
        if (event.getType().equals(Constants.EVENT_REFRESH_CART_LIST)) {
            getCartList();
        } else if (event.getType().equals(Constants.EVENT_LOGIN_INVAID)) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;

            case R.id.tvOption:
                handlerEdit();
                break;

            // Checkout passes the selected ids as a comma string, the selected beans as a list,
            // and confirmType "1" to OrderConfirmActivity.
            case R.id.tvBalance:
                Bundle bundle = new Bundle();
                bundle.putString("cartIds", buildCarts());
                bundle.putSerializable("cartList", getSelectedCart());
                bundle.putString("confirmType", String.valueOf(1));
                IntentUtil.skipIntent(getActivity(), bundle, OrderConfirmActivity.class, false);
                break;

            case R.id.frameDel:
                loopDel();
                break;
        }
    }

    /**
     * 管理按钮切换
     */
    private void handlerEdit() {
        // Flips the mode and unchecks both boxes. checkSelectedAll then works out the box for the
        // new mode from the item flags, so it is ticked again if every item is still selected.
        // Item flags and editCartInfoMap are not touched.
        isEdit = !isEdit;
        //清空选择
        checkSel.setChecked(false);
        checkEditSel.setChecked(false);
        if (isEdit) {
            tvOption.setText("完成");
            relativeBottom.setVisibility(View.GONE);
            relativeEditBottom.setVisibility(View.VISIBLE);
        } else {
            tvOption.setText("管理");
            relativeEditBottom.setVisibility(View.GONE);
            relativeBottom.setVisibility(View.VISIBLE);
        }
        checkSelectedAll();
    }

    /**
     * Clears every item's flag and redraws the whole list before recomputing the total;
     * editCartInfoMap is left as it is.
     */
    private void clearSelected() {
        //取消所有商品选择
        for (int i = 0; mShoppingCartAdapter.getData().size() > i; i++) {
            mShoppingCartAdapter.getData().get(i).setSelected(false);
        }
        mShoppingCartAdapter.notifyDataSetChanged();
        //计算价格
        calculatePrice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true by default and false only when a host such as a pager has
        // marked the fragment hidden, so the cart and recommendations reload only for a fragment
        // that is on show.
        if (getUserVisibleHint()) {
            refreshLayout.autoRefresh();
            //获取猜你喜欢列表
            getGoodsList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscriber is null-checked before it is released, since setupSubscriber may not
        // have created it.
        if (cartSubscriber != null) {
            cartSubscriber.unSubscribe();
        }
        if (editCartSubscriber != null) {
            editCartSubscriber.unSubscribe();
        }
        if (delCartSubscriber != null) {
            delCartSubscriber.unSubscribe();
        }
    }
}
