/*
 * Keeps one application context for the SDK, taken from the first non-null context passed to
 * setContext, and a weak reference to the latest activity. setContext updates that reference
 * whenever it is given an activity. Once the application context is an Application, lifecycle
 * callbacks also update it on each activity create and resume. The status helpers treat a null
 * activity as both finishing and destroyed, so callers can pass getCurrentActivity's result
 * straight in.
 */
package com.bribetra.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the application context and the activity in front.
 */
public final class AppContextProvider {

    private static Context context;
    /**
     * Starts empty, so getCurrentActivity returns null until an activity is seen; the reference is
     * weak so a finished activity can still be collected.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private AppContextProvider() {
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized void setContext(Context ctx) {
        if (ctx instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) ctx);
        }
        // Only the first non-null context sets the field and registers the tracker, so the
        // callbacks are registered once; later calls can still replace the current activity.
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new ActivityTracker());
            }
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isDestroyed(Activity activity) {
        // isDestroyed needs API 17, so on older systems only a null activity counts as destroyed.
        return activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return isFinishing(activity) || isDestroyed(activity);
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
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
        }
    }
}
