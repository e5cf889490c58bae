package com.lornerix.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lornerix.app.R;
import com.lornerix.app.activitys.LoginDialogActivity;

public class IntentUtil {
    /**
     * swift to activity
     * @param ctx the current context
     * @param bundle bundle data
     * @param cls swifted activity class
     * @param isFinish whether to finish current activity
     */
    public static void skipIntent(Context ctx, Bundle bundle, Class cls, boolean isFinish){
        Intent intent=new Intent(ctx,cls);
        if(!(ctx instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        ctx.startActivity(intent);
        // Only an Activity can be finished. With an Application or Service context, isFinish is
        // ignored.
        if (isFinish&&ctx instanceof Activity){
            ((Activity) ctx).finish();
        }
    }

    /**
     * 跳转至新的activity，同时清除任务栈中位于它之上的activity
     * {@link Intent#FLAG_ACTIVITY_NEW_TASK}
     * {@link Intent#FLAG_ACTIVITY_CLEAR_TOP}
     * @param activity the current context
     * @param bundle bundle data
     * @param cls swifted activity class
     * @param finish whether to finish current activity
     */
    public static void skipSingleIntent(Activity activity, Bundle bundle, Class cls, boolean finish){
        Intent intent=new Intent(activity,cls);
        // CLEAR_TOP: if cls is already in the task, every activity above it is closed and that
        // instance is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if(finish){
            activity.finish();
        }
    }

    /**
     * skip to login page
     * @param activity the current activity context
     */
    public static void skipToLogin(Activity activity){
        skipIntent(activity,null, LoginDialogActivity.class,false);
        // This must run right after startActivity so the custom animations apply to that
        // transition.
        activity.overridePendingTransition(R.anim.activity_enter_anim,R.anim.activity_exit_anim);
    }

    /**
     * 用系统的打电话方式拨打电话
     * @param ctx current context
     * @param phoneNumber phone number what you want to call
     */
    public static void skipCallNumber(Context ctx, String phoneNumber){
        // ACTION_DIAL only opens the dialer with the number filled in. The user still presses
        // call.
        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * copy the string to the shear board
     * @param ctx current context
     *            @param str the will be copyed string what you want ^_^
     */
    public static void copyStr(Context ctx,String str){
        ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as a URI clip labelled "copy", not as a plain-text clip.
        Uri uri = Uri.parse(str);
        ClipData clip = ClipData.newUri(ctx.getContentResolver(), "copy", uri);
        clipboardManager.setPrimaryClip(clip);
        // The status "success" picks the toast icon through StatusEnum.
        ToastUtil.showToast(ctx,"已复制到剪贴板","success");

    }

}
