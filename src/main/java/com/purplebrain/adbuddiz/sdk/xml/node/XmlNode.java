/*
 * Base for nodes found under an XmlElement. The create factory picks the concrete subclass from
 * the DOM node name. getItems lazily wraps XPath matches as XmlPayload objects and caches them.
 */
package com.purplebrain.adbuddiz.sdk.xml.node;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XmlNode {
    private List items;
    /**
     * The element this node was created under, as passed to create.
     */
    public XmlElement parent;
    protected Node node;

    public abstract int getType();

    protected XmlNode(XmlElement parent, Node node) {
        this.parent = parent;
        this.node = node;
    }

    // Builds the node subclass matching the element name, or null for unknown names
    public static XmlNode create(XmlElement xmlElement, Node node) {
        // Names are tested in order for duration, block and string nodes; the first match wins,
        // and any other name gives null, which XmlElement.getChildElements drops.
        return TextUtil.decode("").equals(node.getNodeName()) ? new XmlDurationNode(xmlElement, node) : TextUtil.decode("").equals(node.getNodeName()) ? new XmlBlockNode(xmlElement, node) : TextUtil.decode("").equals(node.getNodeName()) ? new XmlStringNode(xmlElement, node) : null;
    }

    public final List getItems() {
        // Built once per node; unlike getChildElements, every XPath match is kept without
        // filtering by name.
        if (this.items == null) {
            this.items = new ArrayList();
            NodeList evaluateXPath = XmlUtils.evaluateXPath(this.node, TextUtil.decode(""));
            for (int i = 0; i < evaluateXPath.getLength(); i++) {
                this.items.add(new XmlPayload(evaluateXPath.item(i)));
            }
        }
        return this.items;
    }
}
