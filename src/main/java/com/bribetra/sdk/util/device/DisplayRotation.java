package com.bribetra.sdk.util.device;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import text.textutil;

/**
 * Outils de gestion de la rotation d'écran
 */
public final class DisplayRotation {

    /**
     * @return <code>true</code> si et seulement si l'écran est orienté soit "portrait renversé" soit
     * "paysage inversé", sinon <code>false</code>
     */
    public static boolean isReversedRotation(Context context) {
        WindowManager winMgr = (WindowManager) context.getSystemService(textutil.text(""));

        switch (winMgr.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
            case Surface.ROTATION_180:
                return true;

            case Surface.ROTATION_90:
            case Surface.ROTATION_0:
                return false;

            default:
                return false;
        }
    }

}
