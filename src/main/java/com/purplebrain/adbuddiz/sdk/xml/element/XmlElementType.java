package com.purplebrain.adbuddiz.sdk.xml.element;

/** Types of XmlElement. */
public final class XmlElementType {
    public static final int VALUE = 1;
    public static final int TAG = 2;

    private XmlElementType() {
    }
}
