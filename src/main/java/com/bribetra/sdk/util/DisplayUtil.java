/*
 * Reads window and display state from an Activity context: fullscreen and title-bar flags, system
 * UI visibility flags, immersive mode, bar colors and screen size. isImmersive builds on
 * getSystemUiFlags and falls back to a system setting; saveImmersiveState and getRealScreenSize
 * both depend on isImmersive. Non-Activity contexts get fixed answers: fullscreen and no title bar
 * read as true, flags as 0, and colors as null.
 */
package com.bribetra.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bribetra.sdk.util.system.SystemSettings;

import text.StringDecoder;

import java.lang.reflect.Method;
import java.util.Stack;

@SuppressLint("NewApi")
public class DisplayUtil {

    /**
     * On KitKat and later, stores the current immersive state as a boolean in private preferences.
     * The work is posted to the main looper when called from another thread, because it reads view
     * state, and runs inline when already on the main thread. Errors are logged and reported, not
     * thrown.
     */
    public static void saveImmersiveState(final Context appContext) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        SharedPreferences preferences = appContext.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(StringDecoder.decode(""), DisplayUtil.isImmersive(appContext));
                        editor.commit();
                    } catch (Throwable t) {
                        ErrorLogger.logException(StringDecoder.decode(""), t);
                        Logger.log(StringDecoder.decode(""), t);
                    }
                }
            };

            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                new Handler(Looper.getMainLooper()).post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Determine if window is in fullscreen mode
     *
     * @return {@code true} if window is in fullscreen mode
     */
    public static boolean isFullscreen(Context context) {
        return !(context instanceof Activity) ||
                (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean hasNoTitleBar(Context context) {
        boolean result;

        if (!(context instanceof Activity)) {
            result = true;
        } else {

            Window window = ((Activity) context).getWindow();

            // From Honeycomb on, either the no-title feature or the action-bar feature counts as
            // no title bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                result = window.hasFeature(Window.FEATURE_NO_TITLE) || window.hasFeature(Window.FEATURE_ACTION_BAR);
            } else {
                int flags = 0;

                // Before Honeycomb, the feature bits are read by reflection from a no-argument
                // method declared on the window's superclass. If that fails, flags stay 0 and the
                // result is false.
                try {
                    Class<?> superClass = window.getClass().getSuperclass();
                    Method method = superClass.getDeclaredMethod(StringDecoder.decode(""));
                    method.setAccessible(true);
                    flags = ((Integer) method.invoke(window)).intValue();
                    method.setAccessible(false);
                } catch (Exception e) {
                    // We can just assume 0 if invocation fails.
                }

                // Bit n of the flags stands for feature n, so FEATURE_NO_TITLE, which is 1, is
                // tested with mask 2: flags 0b10 give true and 0b01 give false.
                result = (flags & (1 << Window.FEATURE_NO_TITLE)) != 0;
            }
        }

        return result;
    }

    public static int getSystemUiFlags(Context context) {
        int systemUiFlags = 0;

        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Depth-first search from the decor view that stops at the first view with nonzero
                // system UI visibility. Children are pushed in order, so the last child is popped
                // first. The result is 0 when no view sets flags, and also before Honeycomb.
                Stack<View> views = new Stack<View>();
                views.add(((Activity) context).getWindow().getDecorView());

                while (!views.isEmpty() && systemUiFlags == 0) {
                    View view = views.pop();
                    systemUiFlags = view.getSystemUiVisibility();

                    if (systemUiFlags == 0) {
                        if (view instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) view;
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                views.add(viewGroup.getChildAt(i));
                            }
                        }
                    }
                }
            }
        }

        return systemUiFlags;
    }

    @SuppressLint("InlinedApi")
    public static boolean isImmersive(Context context) {
        boolean isImmersive;

        // If reading the flags throws a RuntimeException, a system setting under a decoded key
        // supplies the answer instead.
        try {
            isImmersive = (getSystemUiFlags(context) & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0;
        } catch (RuntimeException r) {
            isImmersive = SystemSettings.readBoolean(context, StringDecoder.decode(""));
        }

        return isImmersive;
    }

    public static Integer getStatusBarColor2(Context context) {
        // Only an Activity on Lollipop or later has a color to read; otherwise the result is null,
        // so callers must check before unboxing.
        if ((context instanceof Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ((Activity) context).getWindow().getStatusBarColor();
        } else {
            return null;
        }
    }

    public static Integer getNavigationBarColor2(Context context) {
        // Same rule as getStatusBarColor2, applied to the navigation bar color.
        if ((context instanceof Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ((Activity) context).getWindow().getNavigationBarColor();
        } else {
            return null;
        }
    }

    public static Point getRealScreenSize(Context context) {
        Point point = new Point();

        // In immersive mode on KitKat and later, the real size of display 0, including the area of
        // the hidden system bars, is used. Otherwise the width and height come from the
        // application's display metrics. Both branches look this up through AppContextProvider's
        // context, not through the one passed in.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && isImmersive(context)) {
            DisplayManager dm = (DisplayManager) AppContextProvider.getContext().getSystemService(StringDecoder.decode(""));
            dm.getDisplay(0).getRealSize(point);
        } else {
            DisplayMetrics displayMetrics = AppContextProvider
                    .getContext().getResources().getDisplayMetrics();

            point.x = displayMetrics.widthPixels;
            point.y = displayMetrics.heightPixels;
        }

        return point;
    }

}
