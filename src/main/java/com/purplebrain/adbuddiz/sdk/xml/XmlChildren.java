/*
 * Lazily lists the top-level elements below a DOM node. An XPath query picks candidate nodes, and
 * each is wrapped as an XmlTagElement or XmlValueElement according to its node name. The result is
 * cached, and getChildrenByType filters that cache by type, keeping only elements whose
 * getParentId is null.
 */
package com.purplebrain.adbuddiz.sdk.xml;

import android.annotation.SuppressLint;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlTagElement;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlValueElement;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public final class XmlChildren {
    /**
     * Null until the first getChildren call; after that the same list object is returned each
     * time, so all callers share it.
     */
    private List children;
    private Node node;

    public XmlChildren(Node node) {
        this.children = null;
        this.node = node;
    }

    public final List getChildren() {
        Node child;
        XmlElement xmlTagElement;
        // The XPath runs only once, so later changes to the DOM are not reflected in the cached
        // list.
        if (this.children == null) {
            this.children = new ArrayList();
            NodeList evaluateXPath = XmlUtils.evaluateXPath(this.node, TextUtil.decode(""));
            for (int i = 0; i < evaluateXPath.getLength(); i++) {
                child = evaluateXPath.item(i);
                // Element kind is chosen by node name; unknown names are skipped
                xmlTagElement = TextUtil.decode("").equals(child.getNodeName()) ? new XmlTagElement(child) : TextUtil.decode("").equals(child.getNodeName()) ? new XmlValueElement(child) : null;
                if (xmlTagElement != null) {
                    this.children.add(xmlTagElement);
                }
            }
        }
        return this.children;
    }

    public final List getChildrenByType(int i) {
        List arrayList = new ArrayList();
        for (XmlElement xmlElement : (List<XmlElement>) getChildren()) {
            // Only elements whose getParentId returns null are kept, so elements whose parent node
            // carries the id attribute are left out.
            if (xmlElement.getType() == i && xmlElement.getParentId() == null) {
                arrayList.add(xmlElement);
            }
        }
        return arrayList;
    }
}
