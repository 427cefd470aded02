/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package net.zentario.minecraftyourself;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "net.zentario.minecraftyourself.permission.C2D_MESSAGE";
    }
}
