package com.purplebrain.adbuddiz.sdk.xml.node;

/** Types of XmlNode. */
public final class XmlNodeType {
    public static final int DURATION = 1;
    public static final int BLOCK = 2;
    public static final int STRING = 3;

    private XmlNodeType() {
    }
}
