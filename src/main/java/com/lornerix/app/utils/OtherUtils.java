package com.lornerix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lornerix.app.activitys.MainActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OtherUtils {

    /**
     * Whether a MainActivity of this application is open (not finishing).
     */
    public static boolean isMainRun(Context context) {
        for (Activity activity : ActivityCollector.activities) {
            if (activity instanceof MainActivity && !activity.isFinishing()
                    && activity.getApplication() == context.getApplicationContext()) {
                return true;
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Body of index/uploadImg (multipart/form-data): form part "utoken" and the image in the file
     * part "file" (file name = the local file's name). Callers pass (utoken, local file path).
     */
    public static RequestBody fileToBodyPart(String utoken, String filePath) {
        File file = new File(filePath);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("utoken", utoken)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }
}
