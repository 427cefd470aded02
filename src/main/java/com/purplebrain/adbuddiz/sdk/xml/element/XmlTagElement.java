package com.purplebrain.adbuddiz.sdk.xml.element;

import org.w3c.dom.Node;

/** An element that holds its data inline (child nodes). */
public final class XmlTagElement extends XmlElement {
    public XmlTagElement(Node node) {
        super(node);
    }

    @Override
    public final int getType() {
        return XmlElementType.TAG;
    }
}
