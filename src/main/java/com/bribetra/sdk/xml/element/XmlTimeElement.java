/*
 * Time element that reads a timestamp from a child node's text, an optional label, a list of
 * values, an optional value attribute and a cached list of XmlEntry objects. getTime and getValue
 * check their text with TimeOffset and throw SdkException with ErrorCode.INVALID_VALUE when it
 * does not parse. getTime returns milliseconds, while getValue returns the checked string
 * unchanged.
 */
package com.bribetra.sdk.xml.element;

import com.bribetra.sdk.error2.ErrorCode;
import com.bribetra.sdk.error2.SdkException;
import com.bribetra.sdk.video.TimeOffset;
import com.bribetra.sdk.util.XmlUtils;
import com.bribetra.sdk.xml.node.XmlNode;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlTimeElement extends XmlElement {

    private List<XmlEntry> entries = null;

    public XmlTimeElement(XmlNode parent, Node node) {
        super(parent, node);
    }

    @Override
    public final int getType() {
        return XmlElementType.TIME;
    }

    public final long getTime() throws SdkException {
        String timeString = XmlUtils.getChildText(this.node, TextUtil.decode(""));
        TimeOffset timeOffset = null;
        // Text that contains the checked substring is never parsed, so timeOffset stays null and
        // the exception below is thrown.
        if (!timeString.contains(TextUtil.decode(""))) {
            timeOffset = TimeOffset.parseTimestamp(timeString, Long.MAX_VALUE);
        }
        if (timeOffset == null) {
            throw new SdkException(
                    ErrorCode.INVALID_VALUE,
                    TextUtil.decode("")
                            + timeString
                            + TextUtil.decode("")
            );
        }
        return timeOffset.millis;
    }

    public final String getLabel() {
        Node labelNode = XmlUtils.getChildNode(this.node, TextUtil.decode(""));
        // Returns null when the label child is missing, unlike getValues, which returns an empty
        // list.
        if (labelNode != null) {
            return XmlUtils.getChildText(labelNode, TextUtil.decode(""));
        }
        return null;
    }

    public final List<String> getValues() {
        Node labelNode = XmlUtils.getChildNode(this.node, TextUtil.decode(""));
        if (labelNode != null) {
            return XmlUtils.getChildTexts(labelNode, TextUtil.decode(""));
        }
        return new ArrayList<String>();
    }

    public final boolean hasValue() throws SdkException {
        // Goes through getValue, so a value that fails to parse throws instead of giving false.
        return this.getValue() != null;
    }

    public final String getValue() throws SdkException {
        String valueString = XmlUtils.getAttribute(this.node, TextUtil.decode(""));
        // A missing attribute skips the check and is returned as null; only a present value that
        // does not parse throws.
        if ((valueString != null) && (TimeOffset.parse(valueString, (long) Integer.MAX_VALUE) == null)) {
            throw new SdkException(
                    ErrorCode.INVALID_VALUE,
                    TextUtil.decode("")
                            + valueString
                            + TextUtil.decode("")
            );
        }
        return valueString;
    }

    public final List<XmlEntry> getEntries() {
        if (this.entries == null) {
            this.entries = new ArrayList<XmlEntry>();
            // Built once, and each entry gets this element as its owner.
            NodeList entriesList = XmlUtils.selectNodes(this.node, TextUtil.decode(""));
            for (int j = 0; j < entriesList.getLength(); j++) {
                Node entryNode = entriesList.item(j);
                this.entries.add(new XmlEntry(this, entryNode));
            }
        }
        return this.entries;
    }

}
