/*
 * Value object that holds a TaskType, a text and an attribute map. It can be built from a DOM node
 * or from JSON, and toJson writes it back out. The JSON form stores attributes as an array of
 * two-field objects, so toJson and fromJson must use matching keys for a round trip to work.
 */
package com.purplebrain.adbuddiz.sdk.xml.node;

import android.annotation.SuppressLint;

import com.purplebrain.adbuddiz.sdk.util.XmlUtils;

import app.text.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;

@SuppressLint("NewApi")
public final class XmlPayload {
    public Map attributes;
    public TaskType kind;
    public String text;

    /**
     * Used only by fromJson, which fills in the fields afterwards.
     */
    private XmlPayload() {
        this.kind = null;
        this.attributes = new HashMap();
    }

    public XmlPayload(Node node) {
        this.kind = null;
        this.attributes = new HashMap();
        this.kind = TaskType.fromValue(XmlUtils.getAttribute(node, TextUtil.decode("")));
        // The DOM text is passed through XmlUtils.sanitize here, but fromJson stores its text
        // exactly as read.
        this.text = XmlUtils.sanitize(node.getTextContent());
        this.attributes = XmlUtils.attributesToMap(node);
    }

    public static XmlPayload fromJson(JSONObject jSONObject) throws JSONException {
        XmlPayload xmlPayload = new XmlPayload();
        xmlPayload.kind = TaskType.fromValue(jSONObject.getString(TextUtil.decode("")));
        xmlPayload.text = jSONObject.getString(TextUtil.decode(""));
        // A missing key makes the org.json getters throw JSONException, which propagates to the
        // caller; if an attribute name appears twice, the later value overwrites the earlier one
        // in the map.
        JSONArray jSONArray = jSONObject.getJSONArray(TextUtil.decode(""));
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            String string = jSONObject2.getString(TextUtil.decode(""));
            String string2 = jSONObject2.getString(TextUtil.decode(""));
            xmlPayload.attributes.put(string, string2);
        }
        return xmlPayload;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(TextUtil.decode(""), this.kind.value);
        jSONObject.put(TextUtil.decode(""), this.text);
        JSONArray jSONArray = new JSONArray();
        // Each map entry becomes its own small object with a key field and a value field, the
        // layout fromJson reads back; entry order follows HashMap iteration and is not stable.
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(TextUtil.decode(""), entry.getKey());
            jSONObject2.put(TextUtil.decode(""), entry.getValue());
            jSONArray.put(jSONObject2);
        }
        jSONObject.put(TextUtil.decode(""), jSONArray);
        return jSONObject;
    }
}
