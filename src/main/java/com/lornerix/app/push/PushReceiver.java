/*
 * Handles JPush broadcasts. Every extra in the intent is logged. Registration broadcasts post a
 * MessageEvent on the default EventBus. Received notifications are only logged. Opened
 * notifications are parsed for visitType and visitId, start the matching activity, and then cancel
 * that notification through the NotificationManager.
 */
package com.lornerix.app.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornerix.app.Constants;
import com.lornerix.app.activitys.MainActivity;
import com.lornerix.app.activitys.MessageCenterActivity;
import com.lornerix.app.activitys.MessageDetailActivity;
import com.lornerix.app.activitys.OrderDetailActivity;
import com.lornerix.app.activitys.ProductDetailActivity;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    /**
     * Fetched lazily on the first onReceive and kept for this receiver instance. openNotification
     * needs it to cancel the tapped notification.
     */
    private NotificationManager nm;

//    1. visitType   跳转类型
//
//    visitType=1   首页
//            visitType=2   产品详情        (visitId:商品规格id)
//            visitType=3   订单详情        (visitId:订单id)
//            visitType=4   消息列表
//            visitType=5   消息详情        (visitId:消息id)

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("onReceive - " + intent.getAction());
        if (null == nm){
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        for (String key : bundle.keySet()) {
            LogUtils.e(key + "---" + bundle.get(key));
        }
        // Only the log line reads the registration ID. The posted event carries the event
        // constant, an empty string, the literal "registionID" and null.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.e("registionID----" + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            EventBus.getDefault().post(new MessageEvent(Constants.EVENT_GET_JPUSH_REGISTRATIONID, "", "registionID", null));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            LogUtils.e("推送通知");
            // Nothing is shown or stored here, because receivingNotification only logs the title,
            // alert and extras.
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            LogUtils.e("用户点击打开了通知");
            openNotification(context, bundle);
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.e("title---" + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.e("message---" + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e("extras---" + extras);
    }

    /**
     * Parses the EXTRA JSON, routes to a screen by visitType and passes visitId where needed. If
     * parsing throws, the method returns before cancel, so the notification is left in place.
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // getInt returns 0 when the key is absent, and that 0 would then be the id cancelled.
        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String visitType;
        String visitId;
        try {
            JSONObject ex = new JSONObject(extras);
            // optString returns an empty string for a missing key, so the switch never receives
            // null.
            visitType = ex.optString("visitType");
            visitId = ex.optString("visitId");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        LogUtils.e("visitType--" + visitType);
        LogUtils.e("visitId--" + visitId);

        Intent intent;
        // Example: with extras {"visitType":"3","visitId":"88"}, OrderDetailActivity starts with
        // extra "oId" = "88". Any other value, including an empty string, matches no case and
        // starts nothing, but the notification is still cancelled.
        switch (visitType) {
            case "1":
                intent = new Intent(context, MainActivity.class);
                // a receiver context needs a new task to start an activity
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "2":
                // visitId is passed under the key "gsId", the spec id that ProductDetailActivity
                // reads.
                intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("gsId", visitId); //gsId
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "3":
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("oId", visitId); //oId
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "4":
                intent = new Intent(context, MessageCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "5":
                intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("mId", visitId); //mId
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
        // Runs after every parsed case, including unmatched types.
        nm.cancel(notifactionId);
    }

}
