/*
 * Shows one product's detail page, chosen by the "gsId" intent extra, and lets the user pick
 * attribute values and a quantity in a bottom sheet before adding to the cart or going to order
 * confirmation. A pull-to-refresh starts a chain of requests: goods detail, then attributes, then
 * the user profile, each started from the previous one's success callback. The loaded detail, the
 * attributes, valueMap (the chosen value per attribute id) and goodsNum are shared state that the
 * cart, confirm and price requests all read. The cart, service, collect, share, join and buy
 * actions first check for a saved login token and otherwise send the user to a login screen.
 */
package com.lornerix.app.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.adapter.AttrMultiplyAdapter;
import com.lornerix.app.adapter.ProductPicAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.bean.GoodBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.bean.MultipleAttr;
import com.lornerix.app.bean.ShareBean;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.callback.DialogShareCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.CartPresenter;
import com.lornerix.app.http.presenter.CollectPresenter;
import com.lornerix.app.http.presenter.GoodsPresenter;
import com.lornerix.app.http.presenter.SharePresenter;
import com.lornerix.app.http.presenter.UserPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.GlideApp;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.OtherUtils;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Hosts the spec-selection sheet; its dismissed listener, set in setupListener, restores the
     * normal bottom bar whenever the sheet closes.
     */
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.recyclerProductPic)
    MultiSnapRecyclerView recyclerProductPic;
    /**
     * This view and the fields below it up to tvAttribute are looked up from popup_norm_sel in
     * setupBottomSheetView, so they stay null until the first detail response arrives and are
     * replaced on every refresh.
     */
    private View bottomSheet;
    private RecyclerView recyclerNorm;
    private AppCompatImageView ivProductPic;//商品图片
    private AppCompatTextView tvIntegral;//积分/商品价格
    private AppCompatTextView tvType;//属性
    private AppCompatImageView ivClose;//关闭pop
    private AppCompatTextView tvSubtract;
    private AppCompatTextView tvNumber;
    private AppCompatTextView tvPlus;
    private AppCompatTextView tvAttribute;//已选属性
    @BindView(R.id.tvProductName)
    AppCompatTextView tvProductName;//商品名称
    @BindView(R.id.tvProductSummary)
    AppCompatTextView tvProductSummary;//商品简介
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;//商品价格/现价
    @BindView(R.id.tvAmountSource)
    AppCompatTextView tvAmountSource;//商品原价
    @BindView(R.id.tvAttr)
    AppCompatTextView tvAttr;//规格属性
    @BindView(R.id.tvTotalStock)
    AppCompatTextView tvTotalStock;//商品库存
    @BindView(R.id.tvContent)
    MediumTextView tvContent;//商品详情
    @BindView(R.id.tvService)
    AppCompatTextView tvService;//在线客服
    @BindView(R.id.tvCollect)
    AppCompatTextView tvCollect;//收藏
    @BindView(R.id.tvJoin)
    AppCompatTextView tvJoin;//加入购物车
    @BindView(R.id.tvBuy)
    AppCompatTextView tvBuy;//立即购买
    /**
     * Shown in place of linearBottom while the sheet is open for joining the cart or buying; its
     * click listener is reassigned in showBottomSheet.
     */
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;
    @BindView(R.id.relativeNorm)
    RelativeLayout relativeNorm;//商品规格布局
    @BindView(R.id.ivShopping)
    AppCompatImageView ivShopping;//购物车
    @BindView(R.id.ivMore)
    AppCompatImageView ivMore;//更多
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;//返回
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新

    /**
     * Stays null until the first detail response; onClick returns early while it is null, and
     * showCollected and both collect callbacks read its info.
     */
    private GoodBean.GoodDetail mGoodDetail;//商品详情
    /**
     * Set by the attribute response; showBottomSheet compares its attribute list size with
     * valueMap's size to decide whether every attribute has a chosen value.
     */
    private GoodBean.Attribute mAttribute;//商品属性

    /**
     * Each subscriber is built once in setupSubscriber, reused for every request of its kind, and
     * unsubscribed in onDestroy.
     */
    private HttpSubscriber<GoodBean.GoodDetail> detailSubscriber;
    private HttpSubscriber<GoodBean.Attribute> attributeSubscriber;
    private HttpSubscriber<GoodBean.GoodsPrice> priceSubscriber;
    private HttpSubscriber<Object> cartSubscriber;
    private HttpSubscriber<Object> addCollectSubscriber;
    private HttpSubscriber<Object> delCollectSubscriber;
    private HttpSubscriber<GoodBean.GoodConfirmInfo> confirmSubscriber;
    private HttpSubscriber<ShareBean.ShareInfo> shareSubscriber;
    private HttpSubscriber<UserBean.UserDetail> userSubscriber;

    /**
     * Stays "" when the extra is absent; it is sent with every goods, cart and collect request.
     */
    private String gsId = "";//GSID

    /**
     * Read once when the activity is constructed and read again in onResume, so a login finished
     * in another screen is used by later requests.
     */
    private String utoken = App.getInstance().getUToken();
    /**
     * Keyed by attribute id, holding the chosen value; a second choice for the same attribute
     * replaces the first. As a HashMap, its iteration order, and so the order of ids in the joined
     * strings, need not follow the attribute list order.
     */
    private Map<String, GoodBean.AttributeValue> valueMap = new HashMap<>();
    /**
     * Quantity kept between 1 and the total stock by the plus and minus buttons; it is not reset
     * when the page refreshes.
     */
    private int goodsNum = 1;

    /**
     * Created with no data; the attribute response fills it through setNewData, and the same
     * instance is attached to each newly inflated sheet list.
     */
    private AttrMultiplyAdapter attrMultiplyAdapter = new AttrMultiplyAdapter(this,null);

    /**
     * Null until the user detail request succeeds; share does nothing while it is null.
     */
    private UserBean.UserInfo userInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // recyclerProductPic is used right after this call, so the view binding done in setup must
        // already have happened inside super.onCreate.
        super.onCreate(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerProductPic.setLayoutManager(linearLayoutManager);
        // Triggers the refresh listener, which calls getGoodsDetail, so this starts the first load
        // of the page.
        refreshLayout.autoRefresh();
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        // getExtras() must not be null here; when the key is missing, gsId keeps its "" default.
        if (getIntent().getExtras().containsKey("gsId")) {
            gsId = getIntent().getExtras().getString("gsId", "");
        }
    }

    @Override
    public void setup() {
        super.setup();
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        refreshLayout.setEnableLoadMore(false);
        // Strikes through the original price so it reads as the old price next to tvAmount.
        UIUtil.textStrike(tvAmountSource);
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivShopping.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
        relativeNorm.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        // Every pull re-runs the whole chain starting from the goods detail.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGoodsDetail();
            }
        });
        // Any dismissal, whether by the close button, after a submit or otherwise, brings back the
        // normal bottom bar and hides tvSubmit.
        bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
            @Override
            public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                linearBottom.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When OtherUtils.isMainRun reports false, MainActivity is started with
                // FLAG_ACTIVITY_SINGLE_TOP before finishing, so leaving this page leads to
                // MainActivity.
                if (!OtherUtils.isMainRun(ProductDetailActivity.this)) {
                    Intent intent = new Intent(ProductDetailActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodDetail>(this) {
            @Override
            public void onSuccess(GoodBean.GoodDetail goodDetail) {
                super.onSuccess(goodDetail);
                // The action buttons are made clickable only once detail data exists for them to
                // act on.
                tvService.setClickable(true);
                tvCollect.setClickable(true);
                tvJoin.setClickable(true);
                tvBuy.setClickable(true);
                relativeNorm.setClickable(true);
                // Starts the next link of the refresh chain; the attribute response later calls
                // getUserDetail.
                getGoodsAttribute();
                mGoodDetail = goodDetail;
                // Builds a fresh sheet from this response, replacing the sheet views from any
                // earlier load.
                setupBottomSheetView(goodDetail.getInfo());
                tvProductName.setText(goodDetail.getInfo().getName());
                tvProductSummary.setText(goodDetail.getInfo().getSubname());
                tvAmount.setText(goodDetail.getInfo().getShopPrice());
                tvAmountSource.setText(goodDetail.getInfo().getMarketPrice());
                // Only the exact string "0" shows the sold-out label; stock "12" becomes "库存 12
                // 件".
                if (goodDetail.getInfo().getTotalStock().equals("0")){
                    tvTotalStock.setText("已售完");
                } else {
                    tvTotalStock.setText("库存 " + goodDetail.getInfo().getTotalStock() + " 件");
                }
                recyclerProductPic.setAdapter(new ProductPicAdapter(ProductDetailActivity.this, goodDetail.getInfo().getImgList()));
                // Clears what the previous load put into tvContent before new content is set.
                tvContent.removeAllViews();
                // Text not starting with "<" is wrapped as a paragraph, so "Soft cotton" becomes
                // "<p>Soft cotton</p>"; text starting with "<" is passed unchanged.
                if (!goodDetail.getInfo().getDecodeInfo().startsWith("<")){
                    tvContent.setText("<p>" + goodDetail.getInfo().getDecodeInfo() +"</p>");
                } else {
                    tvContent.setText(goodDetail.getInfo().getDecodeInfo());
                }
                showCollected();
                // Ends the refresh spinner here; the user detail request later in the chain calls
                // finishRefresh again.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                refreshLayout.finishRefresh();
            }
        });

        attributeSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.Attribute>(this) {
            @Override
            public void onSuccess(GoodBean.Attribute attribute) {
                super.onSuccess(attribute);
                // Drops earlier choices so the defaults in this response become the new selection.
                if (valueMap != null) {
                    valueMap.clear();
                }
                mAttribute = attribute;
                List<MultipleAttr> list = new ArrayList<>();
                tvAttribute.setText("");
                tvAttr.setText("");
                // Each attribute adds two adapter entries, kind 1 with the item and kind 2 with
                // the item and its values. Default values are preselected and their names appended
                // to both labels, so defaults "Red" and "XL" give "Red XL ".
                for (GoodBean.AttributeItem item : attribute.getInfo().getAttrList()){
                    list.add(new MultipleAttr(1,item));
                    list.add(new MultipleAttr(2, item, item.getVals()));
                    for (GoodBean.AttributeValue value : item.getVals()){
                        if (value.isDefault()){
                            tvAttr.append(value.getvName() + " ");
                            tvAttribute.append(value.getvName() + " ");
                            valueMap.put(item.getaId(), value);
                        }
                    }
                }
                attrMultiplyAdapter.setNewData(list);
                // The last link of the refresh chain.
                getUserDetail();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failure here is only logged; the labels were not cleared and the previous
                // selection stays.
                LogUtils.e("商品属性--->" + message);
            }
        });

        priceSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodsPrice>(this) {
            @Override
            public void onSuccess(GoodBean.GoodsPrice goodDesc) {
                super.onSuccess(goodDesc);
                // The price for the chosen combination updates the sheet image, the sheet price
                // and the main page price together.
                GlideApp.with(ProductDetailActivity.this).load(goodDesc.getInfo().getImgUrl()).into(ivProductPic);
                tvIntegral.setText(goodDesc.getInfo().getGoodsPrice());
                tvAmount.setText(goodDesc.getInfo().getGoodsPrice());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
        
        cartSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showToast(ProductDetailActivity.this, "加入成功", "success");
                // Posts a cart refresh event so any subscriber holding a cart list can reload it.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_CART_LIST,"","",null));
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showToast(ProductDetailActivity.this, message, "fail");
            }
        });

        addCollectSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showToast(ProductDetailActivity.this, "收藏成功~", "success");
                // Updates the local flag instead of reloading the detail; showCollected treats "1"
                // as collected.
                mGoodDetail.getInfo().setIsCollect("1");
                showCollected();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showToast(ProductDetailActivity.this, message, "fail");
            }
        });

        delCollectSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showToast(ProductDetailActivity.this, "取消收藏", "success");
                mGoodDetail.getInfo().setIsCollect("0");
                showCollected();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showToast(ProductDetailActivity.this, message, "fail");
            }
        });

        confirmSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<GoodBean.GoodConfirmInfo>(this) {
            @Override
            public void onSuccess(GoodBean.GoodConfirmInfo goodConfirmInfo) {
                super.onSuccess(goodConfirmInfo);
                Bundle bundle = new Bundle();
                // Takes the cart id from the first goods entry, so the response's goods list must
                // be non-empty or get(0) throws IndexOutOfBoundsException.
                bundle.putString("cartIds", goodConfirmInfo.getGoodsList().get(0).getcId());
                bundle.putSerializable("cartList", (ArrayList) goodConfirmInfo.getGoodsList());
                bundle.putSerializable("addressInfo", goodConfirmInfo.getAddrInfo());
                // The confirm type goes as the string "3", and attrVals is rebuilt from valueMap
                // at the moment the response arrives.
                bundle.putString("confirmType", String.valueOf(3));
                bundle.putString("attrVals", buildAttrs());
                IntentUtil.skipIntent(ProductDetailActivity.this, bundle, OrderConfirmActivity.class, true);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showToast(ProductDetailActivity.this, message, "fail");
            }
        });

        shareSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<ShareBean.ShareInfo>(this) {
            @Override
            public void onSuccess(ShareBean.ShareInfo shareInfo) {
                super.onSuccess(shareInfo);
                // Closes the dialog opened in getShareInfo; the error path closes it too.
                hideLoadingDialog();
                share(shareInfo);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoadingDialog();
                ToastUtil.showToast(ProductDetailActivity.this, message, "fail");
            }
        });

        userSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<UserBean.UserDetail>(this) {
            @Override
            public void onSuccess(UserBean.UserDetail userDetail) {
                super.onSuccess(userDetail);
                // Ends the refresh spinner on both success and error, closing the chain.
                refreshLayout.finishRefresh();
                userInfo = userDetail.getUserInfo();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Joins the cart ids with commas: ids 4 and 9 give "4,9", and an empty list gives "".
     */
    private String buildCarts(List<CartBean.CartInfo> list) {
        StringBuffer buffer = new StringBuffer();
        for (CartBean.CartInfo cartInfo : list){
            if (buffer.toString().isEmpty()){
                buffer.append(cartInfo.getcId());
            } else {
                buffer.append("," + cartInfo.getcId());
            }
        }
        LogUtils.e("cartIds---" + buffer.toString());
        return buffer.toString();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // A new presenter is made per call; the result is delivered to the shared
        // detailSubscriber.
        GoodsPresenter presenter = new GoodsPresenter();
        presenter.getGoodsDetail(gsId, utoken, detailSubscriber);
    }

    /**
     * 获取商品属性
     */
    private void getGoodsAttribute() {
        GoodsPresenter presenter = new GoodsPresenter();
        presenter.getAttributeList(gsId, utoken, attributeSubscriber);
    }

    /**
     * 获取商品属性价格
     *
     * @param goodsAttr
     */
    private void getGoodsPrice(String goodsAttr) {
        GoodsPresenter presenter = new GoodsPresenter();
        // goodsAttr is the comma-joined value ids built in onMessageEvent.
        presenter.getGoodsPrice(gsId, goodsAttr, utoken, priceSubscriber);
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        CartPresenter presenter = new CartPresenter();
        // Uses the chosen value ids and the quantity as they are at the time of the call.
        presenter.addCart(utoken, gsId, buildAttrs(), String.valueOf(goodsNum), cartSubscriber);
    }


    /**
     * 添加收藏
     */
    private void addCollect(){
        CollectPresenter presenter = new CollectPresenter();
        presenter.addCollect(utoken,gsId,addCollectSubscriber);
    }

    /**
     * 取消收藏
     */
    private void delCollect(){
        CollectPresenter presenter = new CollectPresenter();
        presenter.delCollect(utoken, gsId, delCollectSubscriber);
    }

    /**
     * 商品确认订单
     */
    private void goodConfirm(){
        GoodsPresenter presenter = new GoodsPresenter();
        // Sends the same attributes and quantity as addCart; confirmSubscriber opens order
        // confirmation with the response.
        presenter.goodsConfirm(utoken,gsId,buildAttrs(),String.valueOf(goodsNum),"",confirmSubscriber);
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail(){
        UserPresenter presenter = new UserPresenter();
       // Reads the token from App directly rather than the utoken field, so it picks up a token
       // saved just before EVENT_LOGIN_SUCCESS arrives.
       presenter.getUserDetail(App.getInstance().getUToken(),userSubscriber);
    }

    /**
     * 获取分享信息
     */
    private void getShareInfo(){
        // The loading dialog is closed by shareSubscriber in both outcomes.
        showLoadingDialog();
        SharePresenter presenter = new SharePresenter();
        presenter.getShareInfo(shareSubscriber);
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // For a price event, msg carries the attribute id used as the map key and bean the chosen
        // value; beans of any other type are ignored.
        if (messageEvent.getType().equals(Constants.EVENT_GOODS_GET_PRICE)) {
            if (messageEvent.getBean() != null && messageEvent.getBean() instanceof GoodBean.AttributeValue) {
                GoodBean.AttributeValue attributeValue = (GoodBean.AttributeValue) messageEvent.getBean();
                // Stores the choice, then rebuilds both labels and the id string from the whole
                // map: color with vId 3 and size with vId 7 give "3,7" in map order. The labels
                // are cleared first so each chosen value appears once.
                valueMap.put(messageEvent.getMsg(), attributeValue);
                StringBuffer buffer = new StringBuffer();
                tvAttr.setText("");
                tvAttribute.setText("");
                for (GoodBean.AttributeValue value : valueMap.values()) {
                    if (buffer.toString().isEmpty()) {
                        buffer.append(value.getvId());
                    } else {
                        buffer.append("," + value.getvId());
                    }
                    tvAttr.append(value.getvName() + " ");
                    tvAttribute.append(value.getvName() + " ");
                }
                getGoodsPrice(buffer.toString());
            }
        } else if (messageEvent.getType().equals(Constants.EVENT_LOGIN_SUCCESS)){
         getUserDetail();
        }
    }

    /**
     * Same comma join as in onMessageEvent; an empty map gives "".
     */
    private String buildAttrs(){
        StringBuffer buffer = new StringBuffer();
        for (GoodBean.AttributeValue value : valueMap.values()) {
            if (buffer.toString().isEmpty()) {
                buffer.append(value.getvId());
            } else {
                buffer.append("," + value.getvId());
            }
        }
        return buffer.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All buttons do nothing until the goods detail has loaded.
        if (mGoodDetail == null){
            return;
        }
        switch (v.getId()) {
            case R.id.ivShopping:
                // A user counts as logged in when the "verify" preferences contain a "utoken"
                // entry.
                if (!App.getInstance().getSP("verify").contains("utoken")) {
                    IntentUtil.skipToLogin(this);
                    return;
                }
                IntentUtil.skipIntent(this, null, ShoppingCartSingleActivity.class, false);
                break;
            case R.id.ivMore:
                // This button goes to LoginDialogActivity with a custom transition instead of
                // skipToLogin.
                if (!App.getInstance().getSP("verify").contains("utoken")) {
                    IntentUtil.skipIntent(this, null, LoginDialogActivity.class, false);
                    overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
                    return;
                }
                getShareInfo();
                break;
            case R.id.relativeNorm:
                // An empty type opens the sheet for browsing only, with the normal bottom bar.
                showBottomSheet("");
                break;
            case R.id.tvService:
                if (!App.getInstance().getSP("verify").contains("utoken")) {
                    IntentUtil.skipToLogin(this);
                    return;
                }
                IntentUtil.skipIntent(this, null, LeaveMessageActivity.class, false);
                break;
            case R.id.tvCollect:
                if (!App.getInstance().getSP("verify").contains("utoken")){
                    IntentUtil.skipToLogin(this);
                    return;
                }
                if (mGoodDetail == null || mGoodDetail.getInfo() == null){
                   return;
                }
                // Toggles based on the current collected state; the matching callback flips the
                // flag.
                if (mGoodDetail.getInfo().isCollected()){
                    delCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tvJoin:
                if (!App.getInstance().getSP("verify").contains("utoken")) {
                    IntentUtil.skipToLogin(this);
                    return;
                }
                showBottomSheet("addCart");
                break;
            case R.id.tvBuy:
                if (!App.getInstance().getSP("verify").contains("utoken")) {
                    IntentUtil.skipToLogin(this);
                    return;
                }
                showBottomSheet("goodConfirm");
                break;
            default:
                break;
        }
    }

    /**
     * 设置属性
     *
     * @param goodDetailInfo
     */
    private void setupBottomSheetView(GoodBean.GoodDetailInfo goodDetailInfo) {
        // The decor view is passed only to supply layout params; the view is not attached here but
        // later by showWithSheetView.
        bottomSheet = LayoutInflater.from(this).inflate(R.layout.popup_norm_sel, (ViewGroup) getWindow().getDecorView(), false);
        ivProductPic = bottomSheet.findViewById(R.id.ivProductPic);
        tvIntegral = bottomSheet.findViewById(R.id.tvIntegral);
        tvType = bottomSheet.findViewById(R.id.tvType);
        ivClose = bottomSheet.findViewById(R.id.ivClose);
        recyclerNorm = bottomSheet.findViewById(R.id.recyclerNorm);
        tvSubtract = bottomSheet.findViewById(R.id.tvSubtract);
        tvNumber = bottomSheet.findViewById(R.id.tvNumber);
        // Shows the current goodsNum, which carries over from before a refresh.
        tvNumber.setText(String.valueOf(goodsNum));
        tvPlus = bottomSheet.findViewById(R.id.tvPlus);
        tvAttribute = bottomSheet.findViewById(R.id.tvAttribute);
        // Single column, vertical layout for the attribute rows.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerNorm.setLayoutManager(gridLayoutManager);
        recyclerNorm.setAdapter(attrMultiplyAdapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetLayout.isSheetShowing()){
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        // The sheet starts with the base shop price and thumbnail until a price response replaces
        // them.
        tvIntegral.setText(goodDetailInfo.getShopPrice());
        GlideApp.with(this).load(goodDetailInfo.getThumb()).into(ivProductPic);
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodDetailInfo != null){
                    // getTotalStock must parse as an int or parseInt throws. With stock "5" and
                    // goodsNum 5 the count stays 5; with stock "0" it never rises.
                    if (goodsNum < Integer.parseInt(goodDetailInfo.getTotalStock())){
                        goodsNum++;
                    }
                }
                tvNumber.setText(String.valueOf(goodsNum));
            }
        });
        tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at least 1.
                if (goodsNum > 1){
                    goodsNum--;
                }
                tvNumber.setText(String.valueOf(goodsNum));
            }
        });
    }

    /**
     * Works in two phases: while the sheet is closed it opens it in a mode ("", "addCart" or
     * "goodConfirm"); while it is open it checks the selection, runs the mode's request and closes
     * the sheet.
     */
    private void showBottomSheet(final String type) {
        if (bottomSheetLayout.isSheetShowing()) {
            // With two attributes and only one chosen, the sizes are 2 and 1, so the toast shows
            // and the sheet stays open.
            if (mAttribute == null || mAttribute.getInfo().getAttrList().size() != valueMap.size()){
                ToastUtil.showNormalToast(this, "请先选择商品规格");
                return;
            }
            if (type.equals("addCart")){
                addCart();
            } else if (type.equals("goodConfirm")){
                goodConfirm();
            }
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
        } else {
            // Swaps the bottom bar for tvSubmit only in the cart and buy modes.
            if (type.equals("")){
                linearBottom.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
            } else {
                linearBottom.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
            }
            bottomSheetLayout.showWithSheetView(bottomSheet);
            // Reassigned on every open so the listener captures the latest type.
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In browse mode the submit button only closes the sheet.
                    if (type.equals("")){
                        if (bottomSheetLayout.isSheetShowing()){
                            bottomSheetLayout.dismissSheet();
                        }
                        return;
                    }
                    if (mAttribute == null || mAttribute.getInfo().getAttrList().size() != valueMap.size()){
                        ToastUtil.showNormalToast(ProductDetailActivity.this, "请先选择商品规格");
                        return;
                    }
                    if (type.equals("addCart")){
                        addCart();
                    } else if (type.equals("goodConfirm")){
                        goodConfirm();
                    }
                    if (bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                }
            });
        }
    }

    /**
     * 分享
     * @param shareInfo
     */
    private void share(ShareBean.ShareInfo shareInfo) {
        // Returns silently while no user detail has loaded.
        if (userInfo == null) {
            return;
        }
        UMImage umImage = new UMImage(this, shareInfo.getShare_image());
        // The same web link with image is shared to every platform choice below.
        UMWeb umWeb = new UMWeb(shareInfo.getShare_url(), shareInfo.getShare_title(), shareInfo.getShare_content(), umImage);
        DialogUtil.showShareQRCodeDialog(this, userInfo, new DialogShareCallback() {
            @Override
            public void shareToWeiXin(File imgFile) {
                new ShareAction(ProductDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void shareToPengYouQuan(File imgFile) {
                new ShareAction(ProductDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void shareToQQ(File imgFile) {
                new ShareAction(ProductDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void shareToWeiBo(File imgFile) {
                new ShareAction(ProductDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void shareToXiaZai(File imgFile) {
                // The download choice only reports the path of the image file the dialog passes
                // in.
                Toast.makeText(ProductDetailActivity.this, "已保存到" + imgFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One listener shared by all share actions; its toasts report the outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(ProductDetailActivity.this, "分享成功", "success");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(ProductDetailActivity.this, throwable.getMessage(), "fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ProductDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 根据是否已收藏
     * 设置收藏按钮样式
     */
    private void showCollected(){
        Drawable drawable;
        // "1" selects the highlighted icon; any other value shows the normal one.
        if (mGoodDetail.getInfo().getIsCollect().equals("1")){
            drawable = getResources().getDrawable(R.mipmap.icon_collection_sel, null);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_collection_nor, null);
        }
        // setCompoundDrawables uses the drawable's current bounds, so they must be set or the icon
        // has zero size and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(null, drawable, null, null);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a token saved while this activity was in the background.
        utoken = App.getInstance().getUToken();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops late responses from reaching callbacks that touch this activity's
        // views; the null checks cover subscribers that were never created.
        super.onDestroy();
        if (detailSubscriber != null){
            detailSubscriber.unSubscribe();
        }
        if (attributeSubscriber != null){
            attributeSubscriber.unSubscribe();
        }
        if (priceSubscriber != null){
            priceSubscriber.unSubscribe();
        }
        if (cartSubscriber != null){
            cartSubscriber.unSubscribe();
        }
        if (addCollectSubscriber!= null){
            addCollectSubscriber.unSubscribe();
        }
        if (delCollectSubscriber != null){
            delCollectSubscriber.unSubscribe();
        }
        if (confirmSubscriber != null){
            confirmSubscriber.unSubscribe();
        }
        if (shareSubscriber != null){
            shareSubscriber.unSubscribe();
        }
        if (userSubscriber != null){
            userSubscriber.unSubscribe();
        }
    }
}
