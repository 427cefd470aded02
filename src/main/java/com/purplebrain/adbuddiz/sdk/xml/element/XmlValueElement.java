/*
 * Element of type VALUE whose text is read from a named child of its node on every getText call,
 * with no caching.
 */
package com.purplebrain.adbuddiz.sdk.xml.element;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;

import app.text.TextUtil;

import org.w3c.dom.Node;

public final class XmlValueElement extends XmlElement {
    public XmlValueElement(Node node) {
        super(node);
    }

    @Override
    public final int getType() {
        return XmlElementType.VALUE;
    }

    public final String getText() {
        return XmlUtils.getChildText(this.node, TextUtil.decode(""));
    }
}
