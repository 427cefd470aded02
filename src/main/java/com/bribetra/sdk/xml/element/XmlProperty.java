/*
 * Holds one typed property: a type, its cleaned text and a map of attributes. It is built from a
 * DOM node. toJson and fromJson convert it to and from a JSON object that holds the type key, the
 * text, and an array of key/value objects for the map.
 */
package com.bribetra.sdk.xml.element;

import android.annotation.SuppressLint;

import com.bribetra.sdk.util.XmlUtils;

import app.text.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;

@SuppressLint({"NewApi"})
public final class XmlProperty {

    public XmlType type = null;
    public String text;
    public Map<String, String> properties = new HashMap<String, String>();

    XmlProperty(XmlType type, Node node) {
        this.type = type;
        this.text = XmlUtils.cleanText(node.getTextContent());
        // Replaces the empty map from the field initialiser with the node's attribute map.
        this.properties = XmlUtils.getAttributeMap(node);
    }

    private XmlProperty() {
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(TextUtil.decode(""), this.type.key);
        json.put(TextUtil.decode(""), this.text);

        JSONArray propertiesArray = new JSONArray();
        // HashMap iteration order is unspecified, so the order of the array entries is not fixed.
        for (Map.Entry<String, String> property : this.properties.entrySet()) {
            JSONObject propertyObject = new JSONObject();
            propertyObject.put(TextUtil.decode(""), property.getKey());
            propertyObject.put(TextUtil.decode(""), property.getValue());

            propertiesArray.put(propertyObject);
        }
        json.put(TextUtil.decode(""), propertiesArray);

        return json;
    }

    // A missing field makes the JSON getters throw JSONException. Array entries are put into the
    // map in order, so a repeated key keeps its last value.
    public static XmlProperty fromJson(JSONObject json) throws JSONException {
        XmlProperty result = new XmlProperty();

        result.type = XmlType.fromKey(json.getString(TextUtil.decode("")));
        result.text = json.getString(TextUtil.decode(""));

        JSONArray propertiesArray = json.getJSONArray(TextUtil.decode(""));
        for (int i = 0; i < propertiesArray.length(); i++) {
            JSONObject propertyObject = propertiesArray.getJSONObject(i);
            String key = propertyObject.getString(TextUtil.decode(""));
            String value = propertyObject.getString(TextUtil.decode(""));

            result.properties.put(key, value);
        }

        return result;
    }

}
