/*
 * Base for parsed XML elements, each wrapping a DOM node; subclasses supply the type. The base
 * lazily builds and caches three lists from the node: two lists of child texts via
 * XmlUtils.getChildTexts, and a list of XmlNode children built by XmlNode.create from an XPath
 * result. getElementsByType filters the cached child nodes by type.
 */
package com.purplebrain.adbuddiz.sdk.xml.element;

import android.annotation.SuppressLint;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlNode;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public abstract class XmlElement {
    /**
     * Each of these three caches stays null until its getter first runs, and is then reused for
     * the life of the object.
     */
    private List attributeValues;
    private List childElements;
    private List childValues;
    protected Node node;

    public abstract int getType();

    public XmlElement(Node node) {
        this.attributeValues = null;
        this.childValues = null;
        this.childElements = null;
        this.node = node;
    }

    /**
     * Reads an integer attribute from the parent DOM node, not from this element's own node.
     */
    public final Integer getParentId() {
        return XmlUtils.getIntAttribute(this.node.getParentNode(), TextUtil.decode(""));
    }

    public final List getElementsByType(int i) {
        List arrayList = new ArrayList();
        // Goes through getChildElements, so the first filter call also builds the cache; a new
        // list is returned each time, holding the shared node objects.
        for (XmlNode xmlNode : (List<XmlNode>) getChildElements()) {
            if (xmlNode.getType() == i) {
                arrayList.add(xmlNode);
            }
        }
        return arrayList;
    }

    public final List getAttributeValues() {
        if (this.attributeValues == null) {
            this.attributeValues = XmlUtils.getChildTexts(this.node, TextUtil.decode(""));
        }
        return this.attributeValues;
    }

    public final List getChildValues() {
        if (this.childValues == null) {
            this.childValues = XmlUtils.getChildTexts(this.node, TextUtil.decode(""));
        }
        return this.childValues;
    }

    public final List getChildElements() {
        if (this.childElements == null) {
            this.childElements = new ArrayList();
            NodeList evaluateXPath = XmlUtils.evaluateXPath(this.node, TextUtil.decode(""));
            for (int i = 0; i < evaluateXPath.getLength(); i++) {
                XmlNode create = XmlNode.create(this, evaluateXPath.item(i));
                // XmlNode.create returns null for node names it does not recognise, so those
                // children are dropped instead of causing a failure.
                if (create != null) {
                    this.childElements.add(create);
                }
            }
        }
        return this.childElements;
    }
}
