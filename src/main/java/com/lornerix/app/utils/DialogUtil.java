/*
 * Builds and shows the app's modal dialogs and bottom popups. Each show method inflates a layout,
 * fills it from the given data and wires clicks that dismiss and then, or first, call back into
 * the caller. All AlertDialog methods share one static reference to the dialog created last, and
 * click handlers dismiss through it. The PopupWindow getters instead return a configured popup
 * that the caller must show. Several of them dim the activity window when built, and every one
 * restores full opacity through bgAlpha when dismissed.
 */
package com.lornerix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lornerix.app.R;
import com.lornerix.app.activitys.PayPwEditVerifyActivity;
import com.lornerix.app.activitys.PayPwdSetActivity;
import com.lornerix.app.activitys.RechargeActivity;
import com.lornerix.app.adapter.KeyboardAdapter;
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.callback.DialogClickCallback;
import com.lornerix.app.callback.DialogShareCallback;
import com.lornerix.app.callback.DialogSortCallback;
import com.lornerix.app.callback.IAgentTypeCallback;
import com.lornerix.app.callback.IBankCallback;
import com.lornerix.app.callback.IKeyboard;
import com.lornerix.app.callback.IPopClick;
import com.lornerix.app.callback.ISexCallback;
import com.lornerix.app.callback.ProtocolCallback;
import com.lornerix.app.widget.CustomGridLayoutManager;
import com.lornerix.app.widget.CustomPasswordInputView;
import com.lornerix.app.widget.SpacesItemDecoration;
import com.lornerix.app.widget.TextViewFixTouchConsume;
import com.gartanix.hxyh.utils.AirthUtil;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;


/**
 * Holds only static helpers and the one shared dialog reference; each AlertDialog method replaces
 * that reference when it runs.
 */
public class DialogUtil {
    /**
     * Most recent AlertDialog created by a show method, or null once that dialog has been
     * dismissed. Close and option handlers read this field at click time rather than capturing
     * their own dialog.
     */
    private static AlertDialog dialog;

    /**
     * Shows the protocol name and its content rendered from HTML. Agree runs the callback and then
     * dismisses, while close only dismisses. Because the dialog is cancelable, back or an outside
     * tap also closes it without calling agree.
     */
    public static void showProcotol(Context context, IndexBean.ProtocolInfo protocolInfo, ProtocolCallback protocolCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Transparent);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol, null);
        AppCompatTextView tvProtocolTitle = view.findViewById(R.id.tvProtocolTitle);
        AppCompatTextView tvContent = view.findViewById(R.id.tvContent);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvAgree = view.findViewById(R.id.tvAgree);

        tvProtocolTitle.setText(protocolInfo.getName());
        // Html.fromHtml turns the decoded markup into styled text, so tags are rendered rather
        // than shown literally.
        tvContent.setText(Html.fromHtml(protocolInfo.getDecodeContent()));

        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(v -> {
            protocolCallback.agree();
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        // The identity check clears the field only if it still points at the dialog being
        // dismissed. If another dialog from this class has already been shown by then, for example
        // from a callback that runs right after dismiss(), the newer reference survives.
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Works the same way as showProcotol, but inflates a different layout with the same view ids.
     */
    public static void showUserProcotol(Context context, IndexBean.ProtocolInfo protocolInfo, ProtocolCallback protocolCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Transparent);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_protocol, null);
        AppCompatTextView tvProtocolTitle = view.findViewById(R.id.tvProtocolTitle);
        AppCompatTextView tvContent = view.findViewById(R.id.tvContent);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvAgree = view.findViewById(R.id.tvAgree);

        tvProtocolTitle.setText(protocolInfo.getName());
        tvContent.setText(Html.fromHtml(protocolInfo.getDecodeContent()));

        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(v -> {
            protocolCallback.agree();
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 删除订单
     *
     * @param context
     * @param dialogClickCallback
     */
    public static void showDeleteOrderDialog(Context context, DialogClickCallback dialogClickCallback) {
        // Both buttons dismiss before calling back, so the callback may safely open another
        // dialog. Back press or an outside tap dismisses without calling cancel or submit.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_order, null);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.cancel();
        });
        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.submit();
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 缺少权限
     *
     * @param context
     */
    public static void showPermissionDialog(Activity context) {
        // Both buttons finish the activity, and submit first opens the app's permission settings
        // through AndPermission. Cancelling with back or an outside tap only closes the dialog and
        // leaves the activity running.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            context.finish();
        });

        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            AndPermission.permissionSetting(context).execute();
            context.finish();
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 设置支付密码
     *
     * @param context
     * @param close
     */
    public static void showSetPayPwDialog(Activity context, boolean close) {
        // The close flag decides whether cancel finishes the activity. It is also passed on to
        // IntentUtil.skipIntent when the user chooses to set the password.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_paypw, null);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (close) {
                context.finish();
            }
        });
        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            IntentUtil.skipIntent(context, null, PayPwdSetActivity.class, close);
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 确认收货
     *
     * @param context
     * @param dialogClickCallback
     */
    public static void showConfirmReceiptDialog(Context context, DialogClickCallback dialogClickCallback) {
        // Same cancel and submit flow as the delete-order dialog, but with its own layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_receipt, null);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.cancel();
        });
        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.submit();
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 选择性别
     *
     * @param context
     * @param sex
     * @param SexCallback
     */
    public static void showSexDialog(Context context, String sex, ISexCallback SexCallback) {
        // Pre-checks one box from the current value and reports "1" for the man box or "2" for the
        // women box. Either choice dismisses the dialog. The close icon only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        RelativeLayout relativeWomen = view.findViewById(R.id.relativeWomen);
        RelativeLayout relativeMan = view.findViewById(R.id.relativeMan);
        AppCompatCheckBox checkWomen = view.findViewById(R.id.checkWomen);
        AppCompatCheckBox checkMan = view.findViewById(R.id.checkMan);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);

        // sex must not be null, or equals throws. Any value other than the exact string "男",
        // including an empty string, pre-checks the women box.
        if (sex.equals("男")) {
            checkMan.setChecked(true);
        } else {
            checkWomen.setChecked(true);
        }

        // Listeners sit on the checkboxes themselves, so tapping an already checked box still
        // reports that value and dismisses.
        checkMan.setOnClickListener(v -> {
            SexCallback.selectSex("1");
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        checkWomen.setOnClickListener(v -> {
            SexCallback.selectSex("2");
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 是否删除收货地址
     *
     * @param context
     * @param dialogClickCallback
     */
    public static void showDelDeliveryAddressDialog(Context context, DialogClickCallback dialogClickCallback) {
        // Reuses the generic confirm layout and fills its title and content in code, then follows
        // the same cancel and submit flow as the other confirm dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_del_address, null);
        AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
        AppCompatTextView tvContent = view.findViewById(R.id.tvContent);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvTitle.setText("是否删除收货地址?");
        tvContent.setText("请确认您的操作");

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.cancel();
        });
        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogClickCallback.submit();
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Shows a sentence containing the phone number with the number enlarged. Call dismisses the
     * dialog and dials through IntentUtil.
     */
    public static void showCallKefuDialog(Activity context, String phone) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_kefu, null);
        AppCompatTextView tvContent = view.findViewById(R.id.tvContent);
        AppCompatTextView tvCall = view.findViewById(R.id.tvCall);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);

        SpannableStringBuilder str = new SpannableStringBuilder("请致电：" + phone + " 联系示例商城官方客服，谢谢。");
        // The prefix "请致电：" is 4 characters long, so the size span starts at 4 and ends at 4 +
        // phone.length(). A 10-character number therefore covers indices 4 to 14. phone must not
        // be null, since length() is called on it.
        str.setSpan(
                new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.font17)),
                4,
                4 + phone.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvContent.setText(str);

        tvCall.setOnClickListener(view1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            IntentUtil.skipCallNumber(context, phone);
        });

        ivClose.setOnClickListener(view1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Shows the agent's name and type alongside the login password read from the stored property
     * "loginPw". The checkbox switches that password between masked and plain.
     */
    public static void showMerchantDialog(Activity activity, AgentBean.AgentApplyInfo agentApplyInfo) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_merchant, null);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        final AppCompatTextView tvPw = view.findViewById(R.id.tvPw);
        AppCompatTextView tvAccount = view.findViewById(R.id.tvAccount);
        AppCompatTextView tvLevel = view.findViewById(R.id.tvLevel);
        AppCompatCheckBox checkPwDisplay = view.findViewById(R.id.checkPwDisplay);

        tvAccount.setText(agentApplyInfo.getName());
        tvPw.setText(FileUtils.getInstance(activity).getPropertyValue("loginPw"));
        tvLevel.setText(agentApplyInfo.getAgentTypeName());

        // Checked shows the password text as is, and unchecked masks it with dots.
        checkPwDisplay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                tvPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Fills the user's name and phone and loads the QR image and avatar. Each share icon dismisses
     * the dialog and passes the file saved from the inflated layout to the matching callback
     * method.
     */
    public static void showShareQRCodeDialog(Activity context, UserBean.UserInfo userInfo, DialogShareCallback dialogShareCallback) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Transparent);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_qrcode, null);
        AppCompatImageView ivQRCode = view.findViewById(R.id.ivQRCode);
        CircleImageView ivAvatar = view.findViewById(R.id.ivAvatar);
        AppCompatTextView tvUserName = view.findViewById(R.id.tvUserName);
        AppCompatTextView tvUserPhone = view.findViewById(R.id.tvUserPhone);
        CircleImageView ivWeiXin = view.findViewById(R.id.ivWeiXin);
        CircleImageView ivPengYouQuan = view.findViewById(R.id.ivPengYouQuan);
        CircleImageView ivQQ = view.findViewById(R.id.ivQQ);
        CircleImageView ivWeiBo = view.findViewById(R.id.ivWeiBo);
        CircleImageView ivXiaZai = view.findViewById(R.id.ivXiaZai);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);

        tvUserName.setText(userInfo.getUsername());
        tvUserPhone.setText(userInfo.getMobile());

        // Glide loads both images asynchronously into their views, centre-cropped, with the
        // request bound to this activity.
        GlideApp.with(context)
                .load(userInfo.getQrcode())
                .centerCrop()
                .into(ivQRCode);

        GlideApp.with(context)
                .load(userInfo.getAvatar())
                .centerCrop()
                .into(ivAvatar);

        // Every share button captures the layout at click time, so its file reflects whatever the
        // images have loaded by then.
        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        ivWeiXin.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogShareCallback.shareToWeiXin(QRLayoutUtil.saveQRLayoutFile(context, view));
        });
        ivPengYouQuan.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogShareCallback.shareToPengYouQuan(QRLayoutUtil.saveQRLayoutFile(context, view));
        });
        ivQQ.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogShareCallback.shareToQQ(QRLayoutUtil.saveQRLayoutFile(context, view));
        });
        ivWeiBo.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogShareCallback.shareToWeiBo(QRLayoutUtil.saveQRLayoutFile(context, view));
        });
        ivXiaZai.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogShareCallback.shareToXiaZai(QRLayoutUtil.saveQRLayoutFile(context, view));
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Each sort option calls its callback method first and then dismisses. The close icon only
     * dismisses, with no callback.
     */
    public static void showSortDialog(Activity activity, int key, DialogSortCallback dialogSortCallback) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sort, null);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvPriceAsc = view.findViewById(R.id.tvPriceAsc);
        AppCompatTextView tvPriceDesc = view.findViewById(R.id.tvPriceDesc);
        AppCompatTextView tvDateAsc = view.findViewById(R.id.tvDateAsc);
        AppCompatTextView tvDateDesc = view.findViewById(R.id.tvDateDesc);

        tvPriceAsc.setOnClickListener(v -> {
            dialogSortCallback.priceAsc();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvPriceDesc.setOnClickListener(v -> {
            dialogSortCallback.priceDesc();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvDateAsc.setOnClickListener(v -> {
            dialogSortCallback.dateAsc();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvDateDesc.setOnClickListener(v -> {
            dialogSortCallback.dateDesc();
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);

        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * Both the close icon and the centre link only dismiss; neither calls back or navigates.
     */
    public static void showWithdrawSuccessDialog(Activity activity) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Transparent);
        builder.setCancelable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_result_success, null);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvUCenter = view.findViewById(R.id.tvUCenter);

        ivClose.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tvUCenter.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
    }

    /**
     * 银行列表
     *
     * @param context
     * @param bankList
     * @param iBankCallback
     * @return
     */
    public static PopupWindow getBankDialog(Activity context, IndexBean.BankList bankList, IBankCallback iBankCallback) {
        // Returns the popup without showing it. Unlike the agent picker, it does not dim the
        // window when built, though dismissing still sets the window opacity to 1. The local
        // dialog shadows the static field, so dismiss() here acts on this popup only.
        PopupWindow dialog = new PopupWindow();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_bank, null);

        final WheelView wheelView = view.findViewById(R.id.wheelView);
        AppCompatTextView tvDone = view.findViewById(R.id.tvDone);

        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(bankList.getList()));
        // The selection is read only when Done is tapped, so this listener does nothing.
        wheelView.setOnItemSelectedListener(index -> {

        });
        tvDone.setOnClickListener(v -> {
            // getCurrentItem is an index into the same list given to the adapter. The list must
            // therefore be non-empty and unchanged since the adapter was set for get() to succeed.
            iBankCallback.selectBank(bankList.getList().get(wheelView.getCurrentItem()));
            dialog.dismiss();
        });

        dialog.setOnDismissListener(() -> bgAlpha(context, 1f));

        dialog.setContentView(view);
        // PopupWindow needs a background drawable to respond to outside touches on older Android
        // releases. Without one, setOutsideTouchable alone may not dismiss it.
        dialog.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setAnimationStyle(R.style.take_keyboard_anim);

        dialog.setOutsideTouchable(true);
        // Focusable lets the popup take the back key and input. An outside tap or back dismisses
        // it, which runs the opacity reset.
        dialog.setFocusable(true);

        return dialog;
    }

    /**
     * Wraps a view supplied by the caller in the same bottom-popup setup. It does not dim the
     * window when built, but dismissing sets the opacity back to 1.
     */
    public static PopupWindow getProductAttribute(Activity context, View view) {
        PopupWindow dialog = new PopupWindow();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setOnDismissListener(() -> bgAlpha(context, 1f));

        dialog.setContentView(view);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setAnimationStyle(R.style.take_keyboard_anim);

        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);

        return dialog;
    }

    /**
     * @param context
     * @param agentTypeList
     * @param iAgentTypeCallback
     * @return
     */
    public static PopupWindow getAgentTypeDialog(Activity context, AgentBean.AgentTypeList agentTypeList, IAgentTypeCallback iAgentTypeCallback) {
        // Same wheel-picker flow as the bank popup, but over the agent type list, and it dims the
        // window to 0.8 while building.
        PopupWindow dialog = new PopupWindow();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_agent, null);

        final WheelView wheelView = view.findViewById(R.id.wheelView);
        AppCompatTextView tvDone = view.findViewById(R.id.tvDone);

        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(agentTypeList.getList()));
        wheelView.setOnItemSelectedListener(index -> {

        });
        tvDone.setOnClickListener(v -> {
            iAgentTypeCallback.selectAgentType(agentTypeList.getList().get(wheelView.getCurrentItem()));
            dialog.dismiss();
        });

        dialog.setOnDismissListener(() -> bgAlpha(context, 1f));

        dialog.setContentView(view);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setAnimationStyle(R.style.take_keyboard_anim);

        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);

        // Dimming happens here, when the popup is built, not when it is shown. Full opacity
        // returns only through the dismiss listener.
        bgAlpha(context, 0.8f);

        return dialog;
    }

    /**
     * 输入支付密码
     *
     * @return
     */
    public static PopupWindow getPayPwDialog(Activity context, IPopClick iPopClick) {
        // Password entry driven by an on-screen keypad. Each key updates the field, and the sixth
        // character hands the full entry to iPopClick.done and closes the popup. Forget-password
        // and return both close without calling done.
        final PopupWindow dialog = new PopupWindow();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_paypw_panel, null);

        final CustomPasswordInputView editPw = view.findViewById(R.id.editPw);
        AppCompatTextView tvForgetPayPw = view.findViewById(R.id.tvForgetPayPw);
        RecyclerView recyclerKeyboard = view.findViewById(R.id.recyclerKeyboard);
        AppCompatImageView ivReturn = view.findViewById(R.id.ivReturn);
        // Three columns lay the keypad out as a grid.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(context, 3);

        // The dp_4 dimension is converted to pixels and used as the gap on all four sides of every
        // key.
        int space = (int) context.getResources().getDimension(R.dimen.dp_4);

        recyclerKeyboard.addItemDecoration(new SpacesItemDecoration(space, space, space, space));
        recyclerKeyboard.setLayoutManager(manager);
        recyclerKeyboard.setAdapter(new KeyboardAdapter(context, new IKeyboard() {
            @Override
            public void getKey(String key) {

                // An empty key string acts as backspace and drops the last character, so "123"
                // becomes "12". On an empty field it does nothing.
                if (key.equals("")) {
                    int length = editPw.getEditableText().toString().length();
                    if (length > 0) {
                        editPw.setText(editPw.getEditableText().toString().substring(0, length - 1));
                    }
                } else {
                    editPw.append(key);
                }

                // Checked after every key, including a delete. Typing the sixth character, for
                // example completing "123456", submits the entry and dismisses, and the dismiss
                // then restores opacity.
                if (editPw.getEditableText().toString().length() == 6) {
                    iPopClick.done(editPw.getEditableText().toString());
                    dialog.dismiss();
                }

            }
        }));

        tvForgetPayPw.setOnClickListener(v -> {
            //忘记支付密码
            IntentUtil.skipIntent(context, null, PayPwEditVerifyActivity.class, true);
            // The verification screen is launched first and the popup closed afterwards, so the
            // dismiss listener still restores opacity.
            dialog.dismiss();
        });

        dialog.setOnDismissListener(() -> bgAlpha(context, 1f));

        // Return closes the popup without calling done.
        ivReturn.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setAnimationStyle(R.style.take_keyboard_anim);

        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);

        // Dims the window to 0.6 at build time, before the caller shows the popup.
        bgAlpha(context, 0.6f);

        return dialog;
    }

    /**
     * Shows the formatted order amount and the stored balance. Submit is enabled only when the
     * balance covers the amount, and it reports an empty string to done because no password is
     * entered here.
     */
    public static PopupWindow getConfirmDialog(Activity context, String orderAmount, IPopClick iPopClick) {
        final PopupWindow dialog = new PopupWindow();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_confirm_pay, null);

        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvNeedPay = view.findViewById(R.id.tvNeedPay);
        AppCompatTextView tbBalance = view.findViewById(R.id.tvBalance);
        LinearLayout linearFail = view.findViewById(R.id.linearFail);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);
        AppCompatTextView tvRecharge = view.findViewById(R.id.tvRecharge);

        setRechargeClickText(context, tvRecharge);

        // The same stored string is shown as the balance and compared with the order amount.
        String balance = FileUtils.getInstance(context).getPropertyValue("integral");

        tvNeedPay.setText(AirthUtil.Companion.format(orderAmount));
        tbBalance.setText(balance + " 消费积分");

        ivClose.setOnClickListener(v -> {
            // Closing warns, with the "fail" toast style, that the order has been submitted and
            // can be paid later from order management in the personal centre.
            ToastUtil.showToast(context, "订单已提交成功，可去个人中心的订单管理里面进行支付！", "fail");
            dialog.dismiss();
        });
        tvSubmit.setOnClickListener(v -> {
            iPopClick.done("");
            dialog.dismiss();
        });

        // A negative compare result means the balance is below the amount; for example, a balance
        // of "50" against "80" shows the failure row. setOnClickListener has already made the
        // button clickable, so setClickable must come after it for false to block taps.
        if (AirthUtil.Companion.compare(balance, orderAmount) < 0) {//余额不足
            linearFail.setVisibility(View.VISIBLE);
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_gary2);
        } else {//余额充足
            linearFail.setVisibility(View.GONE);
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.btn_background_primary);
        }

        dialog.setOnDismissListener(() -> bgAlpha(context, 1f));

        dialog.setContentView(view);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        dialog.setAnimationStyle(R.style.take_keyboard_anim);

        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);

        bgAlpha(context, 0.6f);

        return dialog;
    }

    /**
     * Makes the part of the message after its first five characters ("余额不足，") a link that opens
     * the recharge screen. That means the span runs from index 5 to the end, covering 8
     * characters.
     */
    private static void setRechargeClickText(Activity activity, AppCompatTextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("余额不足，请联系代理商充值");

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtil.skipIntent(activity, null, RechargeActivity.class, false);
                AppCompatTextView tv = (AppCompatTextView) view;
                // Sets the highlight colour to transparent after a tap, so the tapped link is not
                // left tinted.
                tv.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the colorFontLink colour, without an underline or shadow.
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                //设置文字颜色
                ds.setColor(ContextCompat.getColor(activity, R.color.colorFontLink));
                ds.clearShadowLayer();
            }

        }, 5, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setClickable(true);
        // A ClickableSpan only receives taps when the TextView has a link movement method. Here a
        // custom one from TextViewFixTouchConsume is used.
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        textView.setText(ssb);
    }

    /**
     * 版本更新
     *
     * @param context
     * @param info
     */
    public static void showVersionDialog(Context context, VerifyBean.VersionInfo info, DialogClickCallback callback) {
        // Shows the update notes with cancel and submit buttons. Back and outside taps are turned
        // off, so one of the buttons is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert_Custom);
        builder.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        AppCompatTextView tvVersionContent = view.findViewById(R.id.tvVersionContent);
        AppCompatTextView tvCancel = view.findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = view.findViewById(R.id.tvSubmit);

        tvVersionContent.setText("有新版本可更新，更新内容：" + info.getDesc());

        tvCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            callback.cancel();
        });
        tvSubmit.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            callback.submit();
        });

        // "1".equals is null-safe: only the exact string "1" forces the update, and null or any
        // other value leaves cancel enabled. Setting clickable to false after the listener is
        // attached is what actually blocks taps on cancel.
        if ("1".equals(info.getForceUpdate())) {// 1：强制更新
            tvCancel.setBackgroundResource(R.drawable.btn_background_gary);
            tvCancel.setTextColor(ContextCompat.getColor(context, R.color.colorGary));
            tvCancel.setClickable(false);
        } else {
            tvCancel.setBackgroundResource(R.drawable.border_gary);
            tvCancel.setTextColor(ContextCompat.getColor(context, R.color.colorGary4));
            tvCancel.setClickable(true);
        }

        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        // These calls run after create(), so they override the builder's setCancelable(true) for
        // this dialog alone.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 改变屏幕透明度
     *
     * @param context
     * @param bgAlpha
     */
    public static void bgAlpha(Activity context, Float bgAlpha) {
        // Changes the opacity of the whole activity window, where 1 is opaque and 0.6 is partly
        // transparent. Popups are separate windows, so their own opacity is unchanged. bgAlpha is
        // a boxed Float, so passing null throws when it is unboxed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the call with 1f, and is never cleared
        // here.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The attributes object only takes effect once it is passed back with setAttributes.
        context.getWindow().setAttributes(lp);
    }
}
