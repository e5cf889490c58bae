/*
 * Shows short toasts, either a centred custom layout with a message and a status icon or the
 * platform's default toast look.
 */
package com.lornerix.app.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lornerix.app.R;
import com.lornerix.app.bean.StatusEnum;

/**
 * 自定义toast的内容
 */
public class ToastUtil {
    public static void showToast(Context ctx, String toast, String status) {
        final Toast toastStart = new Toast(ctx);
        toastStart.setGravity(Gravity.CENTER,0,0);
        View mView = LayoutInflater.from(ctx).inflate(R.layout.toast_laout,null);
        AppCompatTextView tvToastMsg = mView.findViewById(R.id.tvToastMsg);
        AppCompatImageView ivIcon = mView.findViewById(R.id.ivStatus);

        tvToastMsg.setText(toast);
        // The icon resource is chosen by StatusEnum from the status string, such as "success".
        ivIcon.setImageResource(StatusEnum.getStatusIcon(status));

        //添加布局
        toastStart.setView(mView);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.show();
    }

    public static void showNormalToast(Context ctx, String msg){
        // makeText is used only to obtain the default toast view, and that toast is never shown
        // itself.
        Toast toast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        Toast toast1 = new Toast(ctx);
        toast1.setView(toastView);
        // setText works here because the view set first is the default layout from makeText, which
        // holds the message text view.
        toast1.setText(msg);
        toast1.setDuration(Toast.LENGTH_SHORT);
        toast1.show();
    }
}
