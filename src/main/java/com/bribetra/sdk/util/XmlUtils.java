/*
 * Small DOM helpers for reading parsed XML: attributes as a map or one at a time, direct children
 * by name with their cleaned text, and XPath node selection. Child text passes through cleanText,
 * a regex replace whose pattern and replacement come from textutil.decode. Attribute values are
 * returned unchanged.
 */
package com.bribetra.sdk.util;

import android.annotation.SuppressLint;

import text.textutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public final class XmlUtils {

    /**
     * Created on the first selectNodes call and reused afterwards, while each call still gets its
     * own XPath.
     */
    private static XPathFactory xPathFactory = null;

    public static String cleanText(String input) {
        // replaceAll treats the first argument as a regular expression, and a null input throws.
        return input.replaceAll(textutil.decode(""),
                textutil.decode(""));
    }

    public static Map<String, String> getAttributeMap(Node xmlNode) {
        Map<String, String> result = new HashMap<String, String>();

        // Nodes with no attribute map, such as text nodes, give an empty map.
        if (xmlNode.getAttributes() != null) {
            for (int i = 0; i < xmlNode.getAttributes().getLength(); i++) {
                Node node = xmlNode.getAttributes().item(i);
                result.put(node.getNodeName(), node.getNodeValue());
            }
        }

        return result;
    }

    public static NodeList selectNodes(Node xmlNode, String path) {
        try {
            if (XmlUtils.xPathFactory == null) {
                XmlUtils.xPathFactory = XPathFactory.newInstance();
            }

            XPath xPath = XmlUtils.xPathFactory.newXPath();
            return (NodeList) xPath.evaluate(path, xmlNode, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            // A malformed path expression comes out as an unchecked RuntimeException that wraps
            // the XPath error.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only direct children are searched, not deeper descendants. The first match in document order
     * wins, and null means there is none.
     */
    public static Node getChildNode(Node xmlNode, String name) {
        List<Node> candidates = new ArrayList<>();

        NodeList nodeList = xmlNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (name.equals(nodeList.item(i).getNodeName())) {
                candidates.add(nodeList.item(i));
            }
        }

        return candidates.size() == 0 ? null : candidates.get(0);
    }

    public static List<String> getChildTexts(Node xmlNode,
                                             String name) {
        List<String> result = new ArrayList<>();

        NodeList nodeList = xmlNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (name.equals(nodeList.item(i).getNodeName())) {
                // Each matching child adds one entry, in document order, and no match gives an
                // empty list.
                result.add(cleanText(nodeList.item(i).getTextContent()));
            }
        }

        return result;
    }

    public static String getChildText(Node xmlNode,
                                      String name) {

        Node selected = XmlUtils.getChildNode(xmlNode, name);

        return selected == null ? null : cleanText(selected.getTextContent());
    }

    public static String getAttribute(Node configNode,
                                      String name) {

        String result = null;

        if (configNode.getAttributes() != null) {

            Node selected = configNode.getAttributes().getNamedItem(name);

            if (selected != null) {
                result = selected.getTextContent();
            }
        }

        return result;
    }

    public static Integer getIntAttribute(Node configNode,
                                          String name) {
        String attribute = getAttribute(configNode, name);

        // Only a missing attribute gives null. Other values must be decimal integers, e.g. "42"
        // gives 42, while "4.2" throws NumberFormatException.
        return attribute != null ? Integer.valueOf(Integer.parseInt(attribute)) : null;
    }

}
