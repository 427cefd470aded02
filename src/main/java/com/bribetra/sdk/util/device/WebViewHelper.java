package com.bribetra.sdk.util.device;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import text.textutil;

import java.lang.reflect.Constructor;

/**
 * Helper de gestion de webviews.
 */
public final class WebViewHelper {

    /**
     * @return Le userAgent d'une nouvelle WebView, ou <code>null</code>
     */
    public static String getUserAgentFromWebView(Context context) {
        String result = null;
        try {
            result = new WebView(context).getSettings().getUserAgentString();
        } catch (Throwable t) {
            // User-Agent indisponible
        }
        return result;
    }

    /**
     * Récupère le userAgent par réflexion, uniquement avant Android 4.2.
     *
     * @return Le userAgent natif, ou <code>null</code>
     */
    public static String getUserAgentByReflection(Context context) {
        String result = null;

        if (Build.VERSION.SDK_INT < 17) {
            try {
                Class<?> webSettingsClass = Class.forName(textutil.text(""));

                Constructor<?> webSettingsConstructor = webSettingsClass.getDeclaredConstructor(Context.class, Class.forName(textutil.text("")));
                webSettingsConstructor.setAccessible(true);

                Object webSettings = webSettingsConstructor.newInstance(context, null);

                result = (String) webSettingsClass.getMethod(textutil.text("")).invoke(webSettings);

            } catch (Throwable t) {
                // Réflexion impossible
            }
        }

        return result;
    }

    /**
     * @return Le userAgent par défaut à partir d'Android 4.2, <code>null</code> sinon.
     */
    public static String getDefaultUserAgent(Context context) {
        String result = null;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                result = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable t) {
                // On ne pourra pas extraire le userAgent
            }
        }
        return result;
    }

}
