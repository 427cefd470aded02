/*
 * Read-only view of one entry node inside an XmlElement, giving its kind, text, minimum, maximum
 * and step from attributes and its content from the node text. Nothing is cached, and each getter
 * reads the DOM node again.
 */
package com.bribetra.sdk.xml.element;

import android.annotation.SuppressLint;

import com.bribetra.sdk.util.XmlUtils;

import app.text.TextUtil;

import org.w3c.dom.Node;

@SuppressLint({"NewApi"})
public final class XmlEntry {

    public XmlElement owner;
    private Node node;

    public XmlEntry(XmlElement owner, Node node) {
        this.owner = owner;
        this.node = node;
    }

    public final XmlEntryKind getKind() {
        XmlEntryKind entryKind = XmlEntryKind.UNKNOWN;
        // Any failure while reading or mapping the attribute is swallowed, so the kind falls back
        // to UNKNOWN instead of throwing.
        try {
            entryKind = XmlEntryKind.fromKey(XmlUtils.getAttribute(
                    this.node,
                    TextUtil.decode("")
            ));
        } catch (Throwable ignored) {
        }
        return entryKind;
    }

    public final String getText() {
        return XmlUtils.getAttribute(
                this.node,
                TextUtil.decode("")
        );
    }

    public final Integer getMin() {
        return XmlUtils.getIntAttribute(
                this.node,
                TextUtil.decode("")
        );
    }

    public final Integer getMax() {
        return XmlUtils.getIntAttribute(
                this.node,
                TextUtil.decode("")
        );
    }

    public final Integer getStep() {
        return XmlUtils.getIntAttribute(
                this.node,
                TextUtil.decode("")
        );
    }

    public final String getContent() {
        // Uses the full DOM text content, including text of nested nodes, passed through
        // XmlUtils.cleanText.
        return XmlUtils.cleanText(this.node.getTextContent());
    }

}
