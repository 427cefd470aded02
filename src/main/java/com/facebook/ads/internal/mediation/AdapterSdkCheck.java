/*
 * Decides whether the SDK behind an adapter type is on the class path by trying to load each class
 * name listed for that type.
 */
package com.facebook.ads.internal.mediation;

import com.facebook.ads.internal.adapters.AdapterType;

import text.TextUtil;

public class AdapterSdkCheck {
    private static final String[] a_4 = new String[]{TextUtil.spu(""), TextUtil.spu(""), TextUtil.spu(""), TextUtil.spu(""), TextUtil.spu("")};
    private static final String[] b = new String[]{TextUtil.spu(""), TextUtil.spu("")};
    private static final String[] c = new String[]{TextUtil.spu("")};

    /**
     * Constant b needs no lookup. Constants c, d and e are checked against arrays c, b and a_4 in
     * that order, and any other type gives false.
     */
    public static boolean isSdkAvailable(AdapterType adapterType) {
        boolean allClassesPresent;
        switch (adapterType) {
            case b:
                allClassesPresent = true;
                break;
            case c:
                allClassesPresent = allClassesExist(c);
                break;
            case d:
                allClassesPresent = allClassesExist(b);
                break;
            case e:
                allClassesPresent = allClassesExist(a_4);
                break;
            default:
                allClassesPresent = false;
                break;
        }
        return allClassesPresent;
    }

    private static boolean classExists(String className) {
        boolean classExists = false;
        try {
            // Class.forName also initializes the class. Catching Throwable turns linkage and
            // initializer errors into false, as well as a missing class.
            Class.forName(className);
            classExists = true;
        } catch (Throwable th) {
        }
        return classExists;
    }

    private static boolean allClassesExist(String[] classNames) {
        boolean allClassesExist = false;
        if (classNames != null) {
            boolean allClassesExist2 = true;
            int length = classNames.length;
            // The loop condition stores each result and stops at the first missing class. For
            // three names with the second missing, it makes two lookups and returns false. An
            // empty array returns true and a null array returns false.
            for (int i = 0; i < length && (allClassesExist2 = classExists(classNames[i])); i++) {
            }
            allClassesExist = allClassesExist2;
        }
        return allClassesExist;
    }
}
