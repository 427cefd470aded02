/*
 * Node of type DURATION that reads a time text and an optional attribute value, both checked
 * through TimeParser. It also exposes a nested child's texts and a cached list of XmlProperty
 * items built from an XPath query. Invalid text or attribute values raise SdkException with
 * ErrorCode.INVALID_VALUE and the offending string in the detail.
 */
package com.purplebrain.adbuddiz.sdk.xml.node;

import com.purplebrain.adbuddiz.sdk.errors.ErrorCode;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.util.XmlUtils;
import com.purplebrain.adbuddiz.sdk.util.video.TimeParser;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlDurationNode extends XmlNode {
    private List elements = null;

    public XmlDurationNode(XmlElement xmlElement, Node node) {
        super(xmlElement, node);
    }

    @Override
    public final int getType() {
        return XmlNodeType.DURATION;
    }

    public final long getDurationMillis() throws SdkException {
        String childText = XmlUtils.getChildText(this.node, TextUtil.decode(""));
        TimeParser parsed;
        // Text containing the checked substring is rejected without parsing and ends in the same
        // INVALID_VALUE error as a failed parse.
        if (childText.contains(TextUtil.decode(""))) {
            parsed = null;
        } else {
            parsed = TimeParser.parse(childText, Long.MAX_VALUE);
        }
        if (parsed == null) {
            throw new SdkException(ErrorCode.INVALID_VALUE, new StringBuilder(TextUtil.decode("")).append(childText).append(TextUtil.decode("")).toString());
        }
        return parsed.millis;
    }

    public final String getTextValue() {
        Node findChild = XmlUtils.findChild(this.node, TextUtil.decode(""));
        // Returns null when the child element is missing, unlike getChildren, which returns an
        // empty list in that case.
        return findChild == null ? null : XmlUtils.getChildText(findChild, TextUtil.decode(""));
    }

    public final List getChildren() {
        Node findChild = XmlUtils.findChild(this.node, TextUtil.decode(""));
        return findChild == null ? new ArrayList() : XmlUtils.getChildTexts(findChild, TextUtil.decode(""));
    }

    /**
     * Not a plain check: getValue throws when the attribute is present but fails
     * TimeParser.tryParse, so this method can throw instead of returning false.
     */
    public final boolean hasValue() throws SdkException {
        return getValue() != null;
    }

    public final String getValue() throws SdkException {
        String attribute = XmlUtils.getAttribute(this.node, TextUtil.decode(""));
        // A missing attribute returns null without error; a present one is returned unchanged only
        // if tryParse gives a non-null result.
        if (attribute == null || TimeParser.tryParse(attribute, 2147483647L) != null) {
            return attribute;
        }
        throw new SdkException(ErrorCode.INVALID_VALUE, new StringBuilder(TextUtil.decode("")).append(attribute).append(TextUtil.decode("")).toString());
    }

    public final List getChildItems() {
        // Built only once; each XmlProperty keeps this node as its owner.
        if (this.elements == null) {
            this.elements = new ArrayList();
            NodeList evaluateXPath = XmlUtils.evaluateXPath(this.node, TextUtil.decode(""));
            for (int i = 0; i < evaluateXPath.getLength(); i++) {
                this.elements.add(new XmlProperty(this, evaluateXPath.item(i)));
            }
        }
        return this.elements;
    }
}
