/*
 * Integer type codes that node classes return from getType.
 */
package com.bribetra.sdk.xml.node;

/**
 * Types of XmlNode.
 */
public final class XmlNodeType {

    public static final int BLOCK = 1;
    public static final int TEXT = 2;

    private XmlNodeType() {
    }
}
