package com.lornerix.app.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornerix.app.App;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.UserBean;

/**
 * The saved config data (SharedPreferences "config"). Keys:
 * "userInfo" (Gson JSON of UserBean.UserInfo) and one key per UserInfo field, named like the field
 * except the nickname, which is kept under "nikeName" (the key EditUserInfoActivity saves an edit
 * under); "loginPw"; "area" (JSON of IndexBean.ProvinceList); "bankJson" (JSON of
 * IndexBean.BankList); "history" (JSON array of {"name": keyword}, newest first); "servicePhone",
 * "version", "versionCode". An edit of one field updates only its own key, so getUserInfo reads
 * the per-field keys.
 */
public class FileUtils {

    private static final String[] USER_KEYS = {"avatar", "nikeName", "username", "mobile", "sex", "sexName",
            "utoken", "alipay_name", "bank_name", "bank_no", "level", "levelName", "levelThumb", "isSetPayPwd",
            "integral", "stockRight", "achievement", "frozenIntegral", "qrcode", "isApplyAgent", "isMft", "agentId"};

    private static FileUtils instance;

    private Context appContext;
    private SharedPreferences sp;

    private FileUtils(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a new Application, as in each Robolectric test, gets its own).
     */
    public static synchronized FileUtils getInstance(Context context) {
        // An activity's field initializer (PayPwEditVerifyActivity, PayPwEditActivity) calls this
        // before the activity has a base context; the application stands in for it then.
        Context appContext = context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null
                ? App.getInstance() : context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new FileUtils(appContext);
        }
        return instance;
    }

    /**
     * null when the key was never saved.
     */
    public String getPropertyValue(String key) {
        return sp.getString(key, null);
    }

    public void setProperties(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void removeProperty(String key) {
        sp.edit().remove(key).commit();
    }

    public void saveUserInfo(UserBean.UserInfo info) {
        String[] values = {info.getAvatar(), info.getNikename(), info.getUsername(), info.getMobile(), info.getSex(),
                info.getSexName(), info.getUtoken(), info.getAlipay_name(), info.getBank_name(), info.getBank_no(),
                info.getLevel(), info.getLevelName(), info.getLevelThumb(), info.getIsSetPayPwd(), info.getIntegral(),
                info.getStockRight(), info.getAchievement(), info.getFrozenIntegral(), info.getQrcode(),
                info.getIsApplyAgent(), info.getIsMft(), info.getAgentId()};
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userInfo", new Gson().toJson(info));
        for (int i = 0; i < USER_KEYS.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        editor.commit();
    }

    /**
     * Rebuilt from the per-field keys; a field never saved reads as "".
     */
    public UserBean.UserInfo getUserInfo() {
        String[] v = new String[USER_KEYS.length];
        for (int i = 0; i < USER_KEYS.length; i++) {
            v[i] = sp.getString(USER_KEYS[i], "");
        }
        return new UserBean().new UserInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21]);
    }

    public void saveAreaInfo(IndexBean.ProvinceList provinceList) {
        setProperties("area", new Gson().toJson(provinceList));
    }

    public void saveBankInfo(IndexBean.BankList bankList) {
        setProperties("bankJson", new Gson().toJson(bankList));
    }

    /**
     * Puts the keyword first; an earlier entry of the same keyword is dropped.
     */
    public void saveSearchHistory(String keyword) {
        JsonArray history = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("name", keyword);
        history.add(item);
        String saved = getPropertyValue("history");
        if (saved != null && !saved.isEmpty()) {
            for (JsonElement old : new JsonParser().parse(saved).getAsJsonArray()) {
                if (!keyword.equals(old.getAsJsonObject().get("name").getAsString())) {
                    history.add(old);
                }
            }
        }
        setProperties("history", history.toString());
    }

    /**
     * Logout / login expiry: drops the user's data and the login token (App.getSP("verify")); the
     * area, bank, history and version data stay.
     */
    public void clearConfigData() {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("userInfo").remove("loginPw");
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.commit();
        App.getInstance().getSP("verify").edit().clear().commit();
    }
}
