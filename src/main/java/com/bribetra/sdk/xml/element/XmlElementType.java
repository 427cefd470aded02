/*
 * Integer type codes that element classes return from getType.
 */
package com.bribetra.sdk.xml.element;

/**
 * Types of XmlElement.
 */
public final class XmlElementType {

    public static final int SIMPLE = 1;
    public static final int LIST = 2;
    public static final int TIME = 3;

    private XmlElementType() {
    }
}
