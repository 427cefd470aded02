package com.bribetra.sdk.xml.element;

import com.bribetra.sdk.xml.node.XmlNode;

import org.w3c.dom.Node;

/**
 * An element of an XML ad document that holds one value.
 */
public final class XmlSimpleElement extends XmlElement {

    public XmlSimpleElement(XmlNode parent, Node node) {
        super(parent, node);
    }

    @Override
    public final int getType() {
        return XmlElementType.SIMPLE;
    }
}
