package com.bribetra.sdk.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import text.textutil;

/**
 * Helper de gestion des dimensions de l'affichage.
 */
public final class DisplayHelper {

    /**
     * @param pixels : valeur en pixels à convertir
     * @return Convertit une valeur en pixels en dp
     */
    public static int toDp(Context context, int pixels) {
        if (pixels > 0) {
            float density = context.getResources().getDisplayMetrics().density;

            return Math.round(pixels / density);

        } else {
            return pixels;
        }
    }

    /**
     * @param context : contexte
     * @return Les dimensions réelles de l'affichage par défaut pour Android 4.2+ (<code>null</code> si
     * l'affichage est indisponible), sinon les dimensions issues des ressources
     */
    @SuppressLint("NewApi")
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics metrics = null;

        if (Build.VERSION.SDK_INT >= 17) {
            DisplayManager dm = (DisplayManager) context.getSystemService(textutil.text(""));

            Display display = dm.getDisplay(0);

            if (display != null) {
                metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
            }
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }

        return metrics;
    }

    /**
     * @return La hauteur de l'affichage, exprimée en dp
     */
    public static double getScreenHeightDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (double) displayMetrics.heightPixels / displayMetrics.density;
    }

    /**
     * Convertit le nombre de dps en pixels.
     *
     * @return Le nombre de pixels
     */
    public static int toPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * @return Modifier de densité écran Android (utile pour convertir les dp en px par exemple)
     */
    public static float getScreenDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

}
