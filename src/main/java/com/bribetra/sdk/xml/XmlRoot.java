/*
 * Wraps a DOM node and turns its selected children into XmlBlock or XmlText objects, built on the
 * first getNodes call and cached. getNodesByType filters that cached list down to nodes of one
 * type whose parent index is absent.
 */
package com.bribetra.sdk.xml;

import android.annotation.SuppressLint;

import com.bribetra.sdk.util.XmlUtils;
import com.bribetra.sdk.xml.node.XmlBlock;
import com.bribetra.sdk.xml.node.XmlNode;
import com.bribetra.sdk.xml.node.XmlText;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public final class XmlRoot {

    private Node node = null;

    public XmlRoot(Node node) {
        this.node = node;
    }

    private List<XmlNode> nodes = null;

    public final List<XmlNode> getNodes() {
        // Built lazily once, so later changes to the DOM are not reflected in the cached list.
        if (this.nodes == null) {
            this.nodes = new ArrayList<XmlNode>();
            NodeList nodesList = XmlUtils.selectNodes(
                    this.node,
                    TextUtil.decode("")
            );
            for (int i = 0; i < nodesList.getLength(); i++) {
                Node node = nodesList.item(i);
                XmlNode xmlNode = null;
                // Node names other than the two compared here produce no object and are skipped.
                if (TextUtil.decode("").equals(node.getNodeName())) {
                    xmlNode = new XmlBlock(node);
                } else if (TextUtil.decode("").equals(node.getNodeName())) {
                    xmlNode = new XmlText(node);
                }
                if (xmlNode != null) {
                    this.nodes.add(xmlNode);
                }
            }
        }
        return this.nodes;
    }

    public final List<XmlNode> getNodesByType(int type) {
        List<XmlNode> result = new ArrayList<XmlNode>();
        for (XmlNode node : this.getNodes()) {
            if (node.getType() != type) {
                continue;
            }
            Integer parentIndex = node.getParentIndex();
            // Only nodes whose parent index is null are kept, so matching nodes that carry one are
            // dropped.
            if (parentIndex == null) {
                result.add(node);
            }
        }
        return result;
    }

}
