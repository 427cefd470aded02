/*
 * Provides DOM and XPath helpers that find direct children by node name, read attributes as
 * strings, integers or a map, and evaluate XPath expressions to node lists. Text read through
 * getChildText and getChildTexts is passed through sanitize, a regex replaceAll, while
 * getAttribute returns the raw text. One XPathFactory is created lazily and shared across calls.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.annotation.SuppressLint;

import text.TextUtil;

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
	
	private static XPathFactory xpathFactory = null;

	public static String sanitize(String text) {
        // replaceAll treats the first argument as a regular expression and the second as a
        // replacement pattern, in which $ and backslash are special.
        return text.replaceAll(TextUtil.decode(""), TextUtil.decode(""));
    }

	public static Map attributesToMap(Node node) {
		Map map = new HashMap();
		if (node.getAttributes() != null) {
			int i = 0;
			for (; i < node.getAttributes().getLength(); i++) {
				Node attribute = node.getAttributes().item(i);
				// Keys are qualified node names as written, including any namespace prefix.
				map.put(attribute.getNodeName(), attribute.getNodeValue());
			}
		}
		return map;
	}

	public static NodeList evaluateXPath(Node node, String xpath) {
		try {
			if (xpathFactory == null)
				xpathFactory = XPathFactory.newInstance();
			// Each call builds a fresh XPath object from the shared factory.
			XPath xp = xpathFactory.newXPath();
			return (NodeList) xp.evaluate(xpath, node, XPathConstants.NODESET);
		} catch (XPathExpressionException ex) {
			// An invalid expression surfaces as an unchecked RuntimeException that wraps the
			// cause, so callers need no throws clause.
			throw new RuntimeException(ex);
		}
	}

	public static Node findChild(Node parent, String nodeName) {
		List selected = new ArrayList();
		NodeList childNodes = parent.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			// Only direct children are matched, not deeper descendants.
			if (nodeName.equals(childNodes.item(i).getNodeName()))
				selected.add(childNodes.item(i));
		}
		// The first match in document order is returned, or null when there is none.
		return selected.size() == 0 ? null : (Node) selected.get(0);
	}

	public static List getChildTexts(Node node, String nodeName) {
		List res = new ArrayList();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (nodeName.equals(childNodes.item(i).getNodeName())) {
				res.add(sanitize(childNodes.item(i).getTextContent()));
			}
		}
		return res;
	}

	public static String getChildText(Node node, String id) {
		Node child = findChild(node, id);
		return child == null ? null : sanitize(child.getTextContent());
	}

	public static String getAttribute(Node node, String attribute) {
		if (node.getAttributes() != null) {
			Node n = node.getAttributes().getNamedItem(attribute);
			// An absent attribute gives null.
			return n == null ? null : n.getTextContent();
		} else {
			return null;
		}
	}

	public static Integer getIntAttribute(Node node, String attribute) {
		String attributeText = getAttribute(node, attribute);
		// Integer.parseInt throws NumberFormatException on non-numeric text such as "12px", while
		// an absent attribute yields null.
		return attributeText != null ? Integer.valueOf(Integer.parseInt(attributeText)) : null;
	}

}
