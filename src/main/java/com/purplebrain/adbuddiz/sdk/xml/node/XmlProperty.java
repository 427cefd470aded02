/*
 * Read-only view of one DOM node under an XmlNode that reads an attribute or the sanitized text on
 * every call, without caching.
 */
package com.purplebrain.adbuddiz.sdk.xml.node;

import android.annotation.SuppressLint;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;

import app.text.TextUtil;

import org.w3c.dom.Node;

@SuppressLint("NewApi")
public final class XmlProperty {
    public XmlNode owner;
    private Node node;

    public XmlProperty(XmlNode xmlNode, Node node) {
        this.owner = xmlNode;
        this.node = node;
    }

    public final XmlValueType getKind() {
        try {
            // Any Throwable raised while reading or converting the attribute falls back to
            // XmlValueType.DEFAULT instead of propagating.
            return XmlValueType.fromValue(XmlUtils.getAttribute(this.node, TextUtil.decode("")));
        } catch (Throwable e) {
            return XmlValueType.DEFAULT;
        }
    }

    public final String getValue() {
        return XmlUtils.getAttribute(this.node, TextUtil.decode(""));
    }

    /**
     * Returns a boxed Integer, so callers must allow for null coming back from
     * XmlUtils.getIntAttribute; the same applies to getHeight and getDepth.
     */
    public final Integer getWidth() {
        return XmlUtils.getIntAttribute(this.node, TextUtil.decode(""));
    }

    public final Integer getHeight() {
        return XmlUtils.getIntAttribute(this.node, TextUtil.decode(""));
    }

    public final Integer getDepth() {
        return XmlUtils.getIntAttribute(this.node, TextUtil.decode(""));
    }

    public final String getTextContent() {
        return XmlUtils.sanitize(this.node.getTextContent());
    }
}
