package com.bribetra.sdk.xml.node;

import org.w3c.dom.Node;

/**
 * A block node of an XML ad document (holds elements).
 */
public final class XmlBlock extends XmlNode {

    public XmlBlock(Node node) {
        super(node);
    }

    @Override
    public final int getType() {
        return XmlNodeType.BLOCK;
    }
}
