package com.bribetra.sdk.util.device;

import android.os.Build;

import com.bribetra.sdk.error.CancelException;

import text.textutil;

/**
 * Outils de gestion de la version d'Android
 */
public final class AndroidVersion {

    /**
     * Détermine le niveau d'API Android, avec 3 comme valeur par défaut.
     *
     * @return Version de l'Android SDK (API Level)
     */
    public static int getSdkVersion() {
        int ret = 3;

        if (!Build.VERSION.RELEASE.startsWith(textutil.text(""))) {
            try {
                ret = Build.VERSION.SDK_INT;
            } catch (VerifyError e) {
                // Valeur par défaut conservée
            }
        }

        return ret;
    }

    /**
     * S'assure que nous pouvons supporter la version de l'OS à laquelle nous avons affaire.
     *
     * @throws com.bribetra.sdk.error.CancelException si et seulement si la version de l'OS n'est pas supportée
     */
    public static void ensureMinimumSdk() throws CancelException {

        boolean osVersionSupported = (AndroidVersion.getSdkVersion() >= 7);

        if (!osVersionSupported) {
            throw new CancelException();
        }
    }

}
