/*
 * Mirrors one activity's lifecycle into ActivityTracker: the activity is added on create, set as
 * current on resume, unset on stop if it is still current, and removed on destroy. Each event is
 * logged under the ActivityLifecycle tag only when AppConfig.DEBUG is set. Start and pause only
 * log.
 */
package com.ixraro.swordsecurity.common;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.ActivityTracker;
import unnamed.AppConfig;

public class ActivityLifecycleObserver implements LifecycleObserver {
    public Activity activity;

    public ActivityLifecycleObserver(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onCreate");
        }
        ActivityTracker.getInstance().addActivity(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onStart");
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onResume");
        }
        ActivityTracker.getInstance().setCurrentActivity(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onPause");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onStop");
        }
        // The check matters because when one activity opens another, the new one resumes before
        // the old one stops. Clearing unconditionally here would drop the newly resumed activity
        // as current.
        if (ActivityTracker.getInstance().getCurrentActivity() == activity) {
            ActivityTracker.getInstance().setCurrentActivity(null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (AppConfig.DEBUG) {
            Log.d("ActivityLifecycle", activity.getLocalClassName() + " onDestroy");
        }
        ActivityTracker.getInstance().removeActivity(activity);
    }

}
