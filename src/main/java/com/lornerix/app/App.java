/*
 * Keeps the single Application object in a static field so code without a Context can reach it,
 * and starts JPush at launch. It opens private SharedPreferences by name, and the login token is
 * read from one of them. Activities enter the list only through addActivity, and the lifecycle
 * callback removes each one when it is destroyed.
 */
package com.lornerix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: gives the login token and the named SharedPreferences to the whole app, and
 * keeps the open activities (a destroyed activity leaves the list by itself).
 */
public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static App instance;

    private List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        // Only onActivityDestroyed does any work; the interface requires the other callbacks, so
        // they are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public SharedPreferences getSP(String name) {
        return getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The token written at login under "verify"/"utoken"; empty text when logged out.
     */
    public String getUToken() {
        return getSP("verify").getString("utoken", "");
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, even when it is added
        // from several places.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
