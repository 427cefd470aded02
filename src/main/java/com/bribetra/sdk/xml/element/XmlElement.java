/*
 * Base for parsed XML elements. create picks a subclass from the DOM node name, and getItems reads
 * the element's selected child nodes into XmlProperty objects. Each element keeps its XmlNode
 * parent and its DOM node, and subclasses read their own fields through the protected node. The
 * property list is built on the first getItems call and then reused.
 */
package com.bribetra.sdk.xml.element;

import com.bribetra.sdk.util.XmlUtils;
import com.bribetra.sdk.xml.node.XmlNode;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XmlElement {

    public XmlNode parent;
    protected Node node;
    private List<XmlProperty> items;

    protected XmlElement(XmlNode parent, Node node) {
        this.parent = parent;
        this.node = node;
    }

    /**
     * Attempts to create an XmlElement object based on the given parent and element node.
     *
     * @return An instance of the created XmlElement, or null if the element type is not supported.
     */
    public static XmlElement create(XmlNode parent, Node node) {
        // Three node names are recognised; any other returns null, which XmlNode.getChildren
        // skips.
        if (TextUtil.decode("").equals(node.getNodeName())) {
            return new XmlTimeElement(parent, node);
        } else if (TextUtil.decode("").equals(node.getNodeName())) {
            return new XmlListElement(parent, node);
        } else if (TextUtil.decode("").equals(node.getNodeName())) {
            return new XmlSimpleElement(parent, node);
        }
        return null;
    }

    public abstract int getType();

    public final List<XmlProperty> getItems() {
        // Cached after the first call, so every caller gets and can modify the same list.
        if (this.items == null) {
            this.items = new ArrayList<XmlProperty>();
            NodeList nodesList = XmlUtils.selectNodes(
                    this.node,
                    TextUtil.decode("")
            );
            for (int i = 0; i < nodesList.getLength(); i++) {
                Node node = nodesList.item(i);
                XmlType propertyType = XmlType.fromKey(
                        XmlUtils.getAttribute(
                                node,
                                TextUtil.decode("")
                        )
                );
                XmlProperty property = null;
                // A child whose attribute maps to XmlType.NONE yields no property and is left out
                // of the list.
                if (propertyType != XmlType.NONE) {
                    property = new XmlProperty(propertyType, node);
                }
                if (property != null) {
                    this.items.add(property);
                }
            }
        }
        return this.items;
    }

}
