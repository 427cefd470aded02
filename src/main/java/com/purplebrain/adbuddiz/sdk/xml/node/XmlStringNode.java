package com.purplebrain.adbuddiz.sdk.xml.node;

import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;

import org.w3c.dom.Node;

public final class XmlStringNode extends XmlNode {
    public XmlStringNode(XmlElement xmlElement, Node node) {
        super(xmlElement, node);
    }

    @Override
    public final int getType() {
        return XmlNodeType.STRING;
    }
}
