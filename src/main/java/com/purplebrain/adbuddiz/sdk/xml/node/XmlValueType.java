package com.purplebrain.adbuddiz.sdk.xml.node;

/** How a property value is delivered. */
public enum XmlValueType {
    DEFAULT("progressive");

    public final String value;

    XmlValueType(String value) {
        this.value = value;
    }

    public static XmlValueType fromValue(String value) {
        for (XmlValueType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
