/*
 * Reads the host window's fullscreen, title-bar, system-UI and bar-colour state, and computes the
 * screen area left for an ad. Immersive mode is read from the view tree, and saveFullscreenFlag
 * stores that result in SharedPreferences on the main thread so that isImmersive can fall back to
 * it when reading the view tree throws. getScreenSize starts from the display size and subtracts
 * the InsetsCalculator insets and fixed dp margins converted by DensityUtils. A context that is
 * not an Activity counts as fullscreen with no title bar and no system UI flags.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.device.DensityUtils;
import com.purplebrain.adbuddiz.sdk.device.InsetsCalculator;

import app.text.textutil;

import java.lang.reflect.Method;
import java.util.Stack;

@SuppressLint("NewApi")
public class ScreenUtils {

    public static void saveFullscreenFlag(final Context context) {
        // Below KitKat nothing is saved, so the fallback in isImmersive reads false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Runnable saveFlag = new Runnable() {
                @Override
                public void run() {
                    try {
                        String key = textutil.decode("");
                        boolean immersive = isImmersive(context);
                        SharedPreferences.Editor editor = context.getSharedPreferences(textutil.decode(""),
                                Context.MODE_PRIVATE).edit();
                        editor.putBoolean(key, immersive);
                        editor.commit();
                    } catch (Throwable t) {
                        // Any failure is logged and swallowed so that reading the window state
                        // cannot crash the posting thread.
                        ErrorLogger.log(textutil.decode(""), null, t);
                        AdLog.errorWithCause(textutil.decode(""), t);
                    }
                }
            };
            // View state is read on the UI thread: calls from other threads are posted to the main
            // looper and run later, while calls on the main thread run at once.
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(saveFlag);
            } else {
                saveFlag.run();
            }
        }
    }

    public static boolean isFullscreen(Context context) {
        // With no Activity window to inspect, the context is treated as fullscreen.
        if (!(context instanceof Activity)) return true;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        return (attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isTitleBarHidden(Context context) {
        if (!(context instanceof Activity)) return true;
        Window w = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, either feature counts as the title bar being hidden.
            return w.hasFeature(Window.FEATURE_NO_TITLE) || w.hasFeature(Window.FEATURE_ACTION_BAR);
        } else {
            int flags = 0;
            try {
                // On older APIs, the feature bitmask is read by reflection from a method declared
                // on the window's superclass; any failure leaves flags at 0, so the method reports
                // false.
                Method getFeatures = w.getClass().getSuperclass().getDeclaredMethod(textutil.decode(""));
                getFeatures.setAccessible(true);
                flags = (Integer) getFeatures.invoke(w);
                getFeatures.setAccessible(false);
            } catch (Exception e) {
            }
            // Feature ids are bit positions: FEATURE_NO_TITLE is 1, so the mask is 1 << 1 = 2.
            return (flags & (1 << Window.FEATURE_NO_TITLE)) != 0;
        }
    }

    /**
     * Does a depth-first search from the decor view and returns the first non-zero
     * systemUiVisibility it finds. It returns 0 for a context that is not an Activity, below
     * Honeycomb, or when no view sets any flag.
     */
    public static int getSystemUiVisibility(Context context) {

        int systemUiVisibility = 0;

        if ((context instanceof Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Stack<View> viewStack = new Stack<>();
            Activity activity = (Activity) context;
            View view = activity.getWindow().getDecorView();
            viewStack.add(view);
            while (!viewStack.isEmpty() && systemUiVisibility == 0) {
                view = viewStack.pop();
                systemUiVisibility = view.getSystemUiVisibility();
                if (systemUiVisibility == 0 && view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewStack.add(viewGroup.getChildAt(i));
                    }
                }
            }
        }

        return systemUiVisibility;
    }

    @SuppressLint("InlinedApi")
    public static boolean isImmersive(Context context) {
        boolean immersive = false;
        try {
            // If the view tree throws a RuntimeException, the value stored by saveFullscreenFlag
            // is used instead, defaulting to false.
            immersive = (getSystemUiVisibility(context) & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0;
        } catch (RuntimeException e) {
            String key = textutil.decode("");
            immersive = context.getSharedPreferences(textutil.decode(""), Context.MODE_PRIVATE)
                    .getBoolean(key, false);
        }
        return immersive;
    }

    /**
     * Returns null for a context that is not an Activity or below Lollipop, so callers must tell
     * null apart from a real colour.
     */
    public static Integer getStatusBarColor3(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            return window.getStatusBarColor();
        }
        return null;
    }

    public static Integer getNavigationBarColor3(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            return window.getNavigationBarColor();
        }
        return null;
    }

    /**
     * On API 19+ in immersive mode, the real size of the default display is used, which includes
     * the system bars; otherwise the display metrics are used. Both come from
     * AdBuddiz.getContext(), not from the context passed in.
     */
    public static Point getScreenSize(Context context) {

        RectF withBrandings = new RectF(1, 1, 1, 1);
        Point size = new Point();

        if (Build.VERSION.SDK_INT >= 19 && ScreenUtils.isImmersive(context)) {
            DisplayManager mgr =
                (DisplayManager) AdBuddiz.getContext()
                                         .getSystemService(textutil.decode(""));
            Display display = mgr.getDisplay(Display.DEFAULT_DISPLAY);
            display.getRealSize(size);
        } else {
            Resources res = AdBuddiz.getContext()
                                    .getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            size.x = metrics.widthPixels;
            size.y = metrics.heightPixels;
        }

        Rect insets = InsetsCalculator.calculate(context, withBrandings);

        int  mSpaceBetweenAppAndAdLy = DensityUtils.toPixels(context, 8);
        int  mAppatusTagBottomMargin = DensityUtils.toPixels(context, 13);
        int  mAppatusContainerHeight = DensityUtils.toPixels(context, 25);

        // Width loses the left and right insets plus one margin; for example, with zero side
        // insets and the 8 dp margin converting to 16 px, a width of 1080 becomes 1064.
        size.x -= insets.left + insets.right + mSpaceBetweenAppAndAdLy;
        // Height loses the vertical insets plus three margins totalling 8 + 13 + 25 = 46 dp.
        size.y -= insets.top + insets.bottom + mSpaceBetweenAppAndAdLy + mAppatusTagBottomMargin + mAppatusContainerHeight;

        return size;
    }
}
