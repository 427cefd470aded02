/*
 * Maps a key to a kind by case-insensitive name, e.g. "Wrapper" gives WRAPPER.
 */
package com.bribetra.sdk.xml.element;

import java.util.Locale;

/**
 * Kinds of entries of an XML ad document.
 */
public enum XmlEntryKind {
    UNKNOWN,
    INLINE,
    WRAPPER;

    public static XmlEntryKind fromKey(String key) {
        for (XmlEntryKind kind : values()) {
            // A null key never matches, so it falls through to UNKNOWN.
            if (kind.name().toLowerCase(Locale.US).equals(key == null ? null : key.toLowerCase(Locale.US))) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
