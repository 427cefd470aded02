/*
 * Declares one callback, doLoading, that implementers run to perform loading.
 */
package net.zentario.minecraftyourself.util;

public interface ResourceLoader {
     void doLoading();
}
