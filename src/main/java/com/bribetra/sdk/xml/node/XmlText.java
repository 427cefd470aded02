/*
 * Node of type XmlNodeType.TEXT whose text is read from a child node on every getText call, with
 * no caching.
 */
package com.bribetra.sdk.xml.node;

import com.bribetra.sdk.util.XmlUtils;

import app.text.TextUtil;

import org.w3c.dom.Node;

public final class XmlText extends XmlNode {

    public XmlText(Node node) {
        super(node);
    }

    @Override
    public final int getType() {
        return XmlNodeType.TEXT;
    }

    public final String getText() {
        return XmlUtils.getChildText(
                this.node,
                TextUtil.decode("")
        );
    }

}
