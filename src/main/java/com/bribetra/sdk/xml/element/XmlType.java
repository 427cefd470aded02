/*
 * Each constant builds its key from its own name in lower camel case, and label and name hold the
 * same string. fromKey maps an event name from the document back to its constant.
 */
package com.bribetra.sdk.xml.element;

import java.util.Locale;

/**
 * Tracking events of an XML ad document; the key is the event's name in the document.
 */
public enum XmlType {
    NONE,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    PROGRESS,
    IMPRESSION,
    CLICK,
    CLOSE;

    public final String key;
    public final String label;
    public final String name;

    XmlType() {
        StringBuilder camel = new StringBuilder();
        for (String part : name().toLowerCase(Locale.US).split("_")) {
            // The first part stays lower case and later parts get an upper-case first letter, e.g.
            // FIRST_QUARTILE gives firstQuartile.
            camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        this.key = camel.toString();
        this.label = this.key;
        this.name = this.key;
    }

    public static XmlType fromKey(String key) {
        for (XmlType type : values()) {
            // The match is case-sensitive, so "Start" gives NONE; a null key also gives NONE.
            if (type.key.equals(key)) {
                return type;
            }
        }
        return NONE;
    }
}
