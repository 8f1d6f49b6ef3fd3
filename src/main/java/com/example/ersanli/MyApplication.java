/*
 * Sets up process-wide state when the app starts: a static handle to the one Application object,
 * the xUtils and Universal Image Loader singletons, and a list of live activities that the
 * lifecycle callbacks keep current. exit finishes every activity in that list. gotoLoginActivity
 * opens the login screen from a context that is not an activity.
 */
package com.example.ersanli;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.ersanli.activity.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication instance;
    /**
     * Holds each activity from its onActivityCreated callback until its onActivityDestroyed
     * callback; only those callbacks and exit touch it.
     */
    private List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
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
        });
    }

    // 关闭所有界面
    public void exit(Activity activity) {
        // Walks a copy so that removals made by onActivityDestroyed never change the list being
        // iterated.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }

    public void gotoLoginActivity() {
        // FLAG_ACTIVITY_NEW_TASK is needed because an Application context, unlike an Activity, has
        // no task to start the new activity in.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
