/*
 * A base callback that ignores success and reacts only to the expired-login code, by clearing
 * stored config data and opening the login dialog screen.
 */
package com.lornerix.app.http;

import android.app.Activity;
import android.content.Context;

import com.lornerix.app.R;
import com.lornerix.app.activitys.LoginDialogActivity;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;

public class OnResultCallBackImpl<T> implements OnResultCallBack<T> {
    private Context mContext;

    public OnResultCallBackImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(int code, String msg) {
        if (code == ApiException.Code_Login_Invaid)
        {
            FileUtils.getInstance(mContext).clearConfigData();
            IntentUtil.skipIntent(mContext, null, LoginDialogActivity.class, false);
           ((Activity)mContext).overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
        }
    }
}
