/*
 * Shows an order awaiting payment and runs a two-step payment flow in two bottom sheets: pay
 * expands the payment sheet, and its submit button collapses it and expands the password sheet.
 * Six password digits arrive either from the on-screen KeyboardAdapter grid through holderKeyboard
 * or from a scanner through the KeyboardHooK callbacks onScanSuccess and onBackScan. Both paths
 * write into the shared pwList and mPosition, mirror them into the six edit boxes and call
 * autoPay, which on the sixth digit collapses the sheet and opens PayResultActivity. Collapsing
 * the password sheet clears the entry through resetEdit, and key events reach the hook only while
 * that sheet is expanded.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornerix.app.R;
import com.lornerix.app.adapter.CartProductAdapter;
import com.lornerix.app.adapter.KeyboardAdapter;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.callback.IKeyboard;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardHooK;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.UIUtil;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.CustomLinearLayoutManager;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.lornerix.app.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情-待付款
 */

public class OrderDetailDaiFuKuanActivity extends BaseActivity implements KeyboardHooK.OnScanSuccessListener {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvCancelOrder)
    AppCompatTextView tvCancelOrder;
    @BindView(R.id.tvPay)
    AppCompatTextView tvPay;
    @BindView(R.id.bottomSheet)
    View bottomSheetPw;
    @BindView(R.id.bottomSheetPay)
    View bottomSheetPay;
    @BindView(R.id.recyclerProduct)
    RecyclerView recyclerProduct;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvBalance)
    AppCompatTextView tvBalance;
    @BindView(R.id.linearFail)
    LinearLayout linearFail;
    @BindView(R.id.tvRecharge)
    AppCompatTextView tvRecharge;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.ivReturn)
    AppCompatImageView ivReturn;
    @BindView(R.id.tvForgetPayPw)
    AppCompatTextView tvForgetPayPw;
    @BindView(R.id.edit01)
    AppCompatEditText edit01;
    @BindView(R.id.edit02)
    AppCompatEditText edit02;
    @BindView(R.id.edit03)
    AppCompatEditText edit03;
    @BindView(R.id.edit04)
    AppCompatEditText edit04;
    @BindView(R.id.edit05)
    AppCompatEditText edit05;
    @BindView(R.id.edit06)
    AppCompatEditText edit06;
    @BindView(R.id.recyclerKeyboard)
    RecyclerView recyclerKeyboard;
    @BindView(R.id.tvCopy)
    AppCompatTextView tvCopy;


    /**
     * Behaviors of the password sheet (layout id bottomSheet) and the payment sheet; their states
     * steer the hide methods and dispatchKeyEvent.
     */
    private BottomSheetBehavior behaviorPw, behaviorPay;
    /**
     * The six password boxes in display order, filled in setupBottomSheetView; box i shows pwList
     * entry i.
     */
    private List<AppCompatEditText> editList = new ArrayList<>();
    /**
     * Digits entered so far, at most six; its size is the next box for the keypad, and autoPay
     * acts when it reaches six.
     */
    private List<String> pwList = new ArrayList<>();
    /**
     * Scanner hook, null until the window first gains focus and again after onDestroy, which is
     * why its users check for null.
     */
    private KeyboardHooK mBardcodeHook;
    /**
     * Next box for scanner input (onScanSuccess/onBackScan). The on-screen keypad path tracks
     * position by pwList.size() and sets this to it after each key.
     */
    private int mPosition = 0;
    /**
     * Created during field initialization with this activity as context and the
     * adapter_order_product row layout; setup attaches it to recyclerProduct.
     */
    private CartProductAdapter mOrderProductAdapter = new CartProductAdapter(this, R.layout.adapter_order_product, null);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        test();

    }

    @Override
    public void getIntentData() {
        super.getIntentData();


    }

    @Override
    public void setup() {
        super.setup();

        setContentView(R.layout.activity_order_detail_daifukuan);
        // Binding must follow setContentView, since ButterKnife looks the annotated ids up in the
        // inflated layout.
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setLayoutManager(new CustomLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerProduct.setAdapter(mOrderProductAdapter);


        // Has to run after the bind, because the sheet behaviors, keypad and password boxes all
        // come from bound fields.
        setupBottomSheetView();

    }

    @Override
    public void setupListener() {
        super.setupListener();

        ivBack.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * 取消订单原因
     */
    private void cancelOrderReason() {

        // A single-column options picker with complete and cancel buttons styled from app colors;
        // setPicker with one list below gives one wheel of four cancel reasons.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setSubmitText("完成").setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(this, R.color.colorBackgroundGary))
                .setContentTextSize(20)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorFontLink))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2.2f)
                .setDividerColor(ContextCompat.getColor(this, R.color.colorBorderGary))
                .build();

        List<String> options1Items = new ArrayList<>();
        options1Items.add("我不想买了");
        options1Items.add("信息填写错误，重新拍");
        options1Items.add("卖家缺货");
        options1Items.add("其他原因");
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.tvCancelOrder:
                cancelOrderReason();
                break;

            case R.id.tvPay:
                showPayBottomSheet();
                break;

            case R.id.ivClose:
                hidePayBottomSheet();
                break;

            // The payment sheet collapses first, then the password sheet expands, and its state
            // callback highlights box 0.
            case R.id.tvSubmit:
                hidePayBottomSheet();
                showPwBottomSheet();
                break;

            case R.id.ivReturn:
                hidePwBottomSheet();
                break;

            case R.id.tvCopy:
                String orderId="";
                IntentUtil.copyStr(this,orderId);
                break;
        }
    }

    private void setupBottomSheetView() {

        behaviorPw = BottomSheetBehavior.from(bottomSheetPw);
        behaviorPay = BottomSheetBehavior.from(bottomSheetPay);

        // Three-column grid for the keypad, with the dp_4 dimension as spacing on every side of
        // each key.
        CustomGridLayoutManager gl = new CustomGridLayoutManager(this, 3);
        int spacing = (int) getResources().getDimension(R.dimen.dp_4);
        recyclerKeyboard.addItemDecoration(new SpacesItemDecoration(spacing, spacing, spacing, spacing));
        recyclerKeyboard.setLayoutManager(gl);

        // Each key press comes back through IKeyboard.getKey and is handled by holderKeyboard.
        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(this, new IKeyboard() {
            @Override
            public void getKey(String key) {
                holderKeyboard(key);
            }
        });
        recyclerKeyboard.setAdapter(keyboardAdapter);

        setProtocolClickText(tvRecharge);

        editList.add(edit01);
        editList.add(edit02);
        editList.add(edit03);
        editList.add(edit04);
        editList.add(edit05);
        editList.add(edit06);

        // 适配edit
        for (AppCompatEditText edit : editList) {
            // Sizes each box through UIUtil.setEqualWH with six across and the margin10 dimension;
            // TYPE_NULL asks input methods for raw key events instead of text editing, so box
            // contents are set by the keypad and scanner code through setText.
            UIUtil.setEqualWH(this, 6, getResources().getDimension(R.dimen.margin10), 7, edit);
            edit.setInputType(InputType.TYPE_NULL);
        }

        // BottomSheetBehavior
        behaviorPw.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing, whether from ivReturn or autoPay, wipes the entered digits so the
                // next opening starts empty; expanding highlights the first box.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    resetEdit();
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    setEditFocus(0);
                }
            }
        });
        behaviorPay.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }
        });
    }

    // 显示付款Sheet
    private void showPayBottomSheet() {
        behaviorPay.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // 隐藏付款Sheet
    private void hidePayBottomSheet() {
        // The state check skips re-collapsing a sheet that is already collapsed.
        if (behaviorPay.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            behaviorPay.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    // 显示输入密码Sheet
    private void showPwBottomSheet() {
        behaviorPw.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The soft keyboard is requested against edit01, the first box.
        KeyboardUtil.showSoftKeyboard(edit01, this);
    }

    // 隐藏输入密码Sheet
    private void hidePwBottomSheet() {
        // The guard hides the soft keyboard only when the sheet was open; the collapse then
        // triggers resetEdit through the state callback.
        if (behaviorPw.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            behaviorPw.setState(BottomSheetBehavior.STATE_COLLAPSED);
            KeyboardUtil.hideSoftKeyboard(edit01, this);
        }
    }

    // 设置支付密码输入框焦点
    private void setEditFocus(int position) {
        LogUtils.e("设置焦点---" + position);

        // Resets every box to the grey border, then gives only the box at position the primary
        // border; position must be 0 to 5, and callers pass 0, pwList.size() below six, or
        // mPosition below six.
        for (AppCompatEditText edit : editList) {
            edit.clearFocus();
            edit.setBackgroundResource(R.drawable.border_gary);
        }

        editList.get(position).setBackgroundResource(R.drawable.border_primary);
    }

    // 重置支付密码输入框
    private void resetEdit() {
        LogUtils.e("重置");

        // Zeroes both the list and the scanner index, so the keypad and scanner paths start again
        // from box 0 together.
        pwList.clear();
        mPosition = 0;

        for (AppCompatEditText edit : editList) {
            edit.setText("");
            edit.clearFocus();
            edit.setBackgroundResource(R.drawable.border_gary);
        }
    }

    // 支付密码输入框满6个自动支付
    private void autoPay() {
        // Called after every digit change and acts only at exactly six digits; the collapse makes
        // the sheet callback clear the entry.
        if (pwList.size() != 6)
            return;

        behaviorPw.setState(BottomSheetBehavior.STATE_COLLAPSED);
        IntentUtil.skipIntent(this, null, PayResultActivity.class, true);
    }

    // 支付密码键盘: ""为删除键，其余为输入的数字
    private void holderKeyboard(String s) {
        if (pwList.size() >= 6 && s != "")
            return;

        switch (s) {
            // Delete blanks the last filled box and drops its digit; with no digits stored it
            // changes nothing.
            case "":
                if (pwList.size() > 0) {
                    editList.get(pwList.size() - 1).setText("");
                    pwList.remove(pwList.size() - 1);
                }
                break;

            default:
                pwList.add(s);
                break;
        }
        // Keeps the scanner index equal to the list size, so scanner input continues at the box
        // the keypad reached.
        mPosition = pwList.size();

        // Rewrites every filled box from pwList; a box freed by delete was already blanked above.
        for (int i = 0; i < pwList.size(); i++) {
            editList.get(i).setText(pwList.get(i));
        }

        // Example: after the third digit pwList.size() is 3 and box index 3, the fourth box, gets
        // the highlight; at six no box is highlighted and autoPay takes over.
        if (pwList.size() < 6) {
            setEditFocus(pwList.size());
        }

        autoPay();
    }


    private void setProtocolClickText(TextView textView) {
        String protocolStr = "余额不足，请联系代理商充值";
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(protocolStr);

        // 设置可点击文本
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Hides the payment sheet before opening RechargeActivity.
                hidePayBottomSheet();

                IntentUtil.skipIntent(OrderDetailDaiFuKuanActivity.this, null, RechargeActivity.class, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the link color with no underline and no shadow.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderDetailDaiFuKuanActivity.this, R.color.colorFontLink));
                ds.clearShadowLayer();
            }
        };

        // The span covers the last 8 characters of the 13-character message, everything after the
        // full-width comma; changing the text means changing this offset.
        spannableStr.setSpan(clickSpan,
                spannableStr.length() - 8, spannableStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setClickable(true);
        textView.setFocusable(true);
        // A movement method is what routes taps to the ClickableSpan; this one comes from
        // TextViewFixTouchConsume.
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()); // 可以点击
        textView.setText(spannableStr);
    }

    @Override
    public void onScanSuccess(String value) {
        // Once six digits are held, further scans are dropped.
        if (mPosition >= 6)
            return;

        // Inserts at mPosition, which stays equal to pwList.size() across the keypad, scanner and
        // reset paths, so this appends. Example: with boxes 0 to 2 filled, mPosition is 3, the
        // value lands in pwList index 3 and the fourth box, and the highlight moves to index 4.
        pwList.add(mPosition, value);
        editList.get(mPosition).setText(value);
        mPosition++;

        if (mPosition < 6) {
            setEditFocus(mPosition);
        }

        autoPay();
    }

    @Override
    public void onBackScan() {
        // With nothing entered this does nothing; otherwise the last digit is removed, its box
        // blanked and highlighted as the next one to fill.
        if (mPosition <= 0)
            return;

        mPosition--;
        pwList.remove(mPosition);
        editList.get(mPosition).setText("");
        setEditFocus(mPosition);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The hook is told to clean up before the reference is dropped.
        if (mBardcodeHook != null) {
            mBardcodeHook.onDestroy();
        }
        mBardcodeHook = null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.e("键盘输入" + event.getCharacters());

        // Key events go to the scanner hook only while the password sheet is expanded, and are
        // consumed there. Otherwise they take their usual way, so Back closes the screen.
        if (behaviorPw.getState() == BottomSheetBehavior.STATE_EXPANDED && mBardcodeHook != null) {
            mBardcodeHook.analysisKeyEvent(event);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //用于收集键盘扫描结果
        if (hasFocus && mBardcodeHook == null) {
            // Created lazily once the window has focus, passing this activity, which implements
            // KeyboardHooK.OnScanSuccessListener and so supplies onScanSuccess and onBackScan.
            mBardcodeHook = new KeyboardHooK(this);
        }
    }

    private void test() {

    }
}
