/*
 * Base for parsed XML nodes such as XmlBlock and XmlText. It wraps a DOM node and builds its
 * labels, tags and child elements on first request, then returns the same cached lists on later
 * calls. Children come from XmlElement.create, and getChildrenOfType filters them by their int
 * type.
 */
package com.bribetra.sdk.xml.node;

import android.annotation.SuppressLint;

import com.bribetra.sdk.util.XmlUtils;
import com.bribetra.sdk.xml.element.XmlElement;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public abstract class XmlNode {

    protected Node node;
    private List<String> labels = null;
    private List<String> tags = null;
    private List<XmlElement> children = null;

    public XmlNode(Node node) {
        this.node = node;
    }

    public abstract int getType();

    public final Integer getParentIndex() {
        // The index is read from the enclosing DOM node, not from this node itself; XmlRoot treats
        // a null result as top level.
        return XmlUtils.getIntAttribute(
                this.node.getParentNode(),
                TextUtil.decode("")
        );
    }

    public final List<XmlElement> getChildrenOfType(int type) {
        List<XmlElement> result = new ArrayList<XmlElement>();
        // Calls getChildren, so the child list is built here if it does not exist yet.
        for (XmlElement child : this.getChildren()) {
            if (child.getType() == type) {
                result.add(child);
            }
        }
        return result;
    }

    public final List<String> getLabels() {
        if (this.labels == null) {
            this.labels = XmlUtils.getChildTexts(
                    this.node,
                    TextUtil.decode("")
            );
        }
        return this.labels;
    }

    public final List<String> getTags() {
        if (this.tags == null) {
            this.tags = XmlUtils.getChildTexts(
                    this.node,
                    TextUtil.decode("")
            );
        }
        return this.tags;
    }

    public final List<XmlElement> getChildren() {
        if (this.children == null) {
            this.children = new ArrayList<XmlElement>();
            NodeList nodesList = XmlUtils.selectNodes(
                    this.node,
                    TextUtil.decode("")
            );
            for (int i = 0; i < nodesList.getLength(); i++) {
                Node node = nodesList.item(i);
                // Unsupported node names make create return null, and those nodes are left out.
                XmlElement xmlElement = XmlElement.create(this, node);
                if (xmlElement != null) {
                    this.children.add(xmlElement);
                }
            }
        }
        return this.children;
    }

}
