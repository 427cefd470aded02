/*
 * Flattens an XML duration node and its property into string fields on an AdAsset, and reads
 * payload items back out. saveTask writes the node's text, duration, size, parent element values
 * and a JSON array of its items. loadTasks and loadTaskIds parse a stored JSON array and keep only
 * entries of one TaskType, and the getTracking methods just delegate to them.
 */
package com.purplebrain.adbuddiz.sdk.tasks;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlDurationNode;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlPayload;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlProperty;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskStore {
    public static void saveTask(final AdAsset asset, final XmlProperty prop) throws SdkException {
        // prop.owner must be an XmlDurationNode; any other owner throws ClassCastException before
        // anything is written.
        final XmlDurationNode node = (XmlDurationNode) prop.owner;
        final XmlElement xml = node.parent;
        asset.putString(StringDecoder.decode(""), prop.getTextContent());
        DurationUtils.putDuration(asset, node.getDurationMillis());
        // The value field is written only when the node has a value, so an absent value writes
        // nothing.
        if (node.hasValue()) asset.putString(StringDecoder.decode(""), node.getValue());
        DurationUtils.putWidth(asset, prop.getWidth().intValue());
        DurationUtils.putHeight(asset, prop.getHeight().intValue());
        asset.putString(StringDecoder.decode(""), xml.getAttributeValues());
        asset.putString(StringDecoder.decode(""), xml.getChildValues());
        asset.putString(StringDecoder.decode(""), node.getTextValue());
        asset.putString(StringDecoder.decode(""), node.getChildren());
        JSONArray out = new JSONArray();
        for (final XmlPayload it : (List<XmlPayload>) node.getItems()) {
            // An item whose toJson throws is skipped, so the stored array can be shorter than the
            // node's item list.
            try {
                out.put(it.toJson());
            } catch (JSONException ignored) {
            }
        }
        asset.putString(StringDecoder.decode(""), out.toString());
    }

    public static List<XmlPayload> loadTasks(final AdAsset asset, final TaskType type) {
        final List<XmlPayload> outList = new ArrayList<>();
        // If the array text or any element fails with JSONException, the loop stops and the
        // entries collected so far are returned. For example, with three entries and a broken
        // second one, at most the first survives.
        try {
            final JSONArray in = new JSONArray(asset.getString(StringDecoder.decode("")));
            for (int i = 0; i < in.length(); i++) {
                final XmlPayload item = XmlPayload.fromJson(in.getJSONObject(i));
                // Kinds are compared with ==, by identity, and entries that don't match are
                // dropped.
                if (item.kind == type) outList.add(item);
            }
        } catch (JSONException ignored) {
        }
        return outList;
    }

    public static List loadTaskIds(final AdAsset asset, final TaskType type) {
        final List ids = new ArrayList<>();
        try {
            final JSONArray in = new JSONArray(asset.getString(StringDecoder.decode("")));
            for (int i = 0; i < in.length(); i++) {
                final XmlPayload item = XmlPayload.fromJson(in.getJSONObject(i));
                // Same walk as loadTasks, but each matching entry contributes its text field
                // instead of the payload.
                if (item.kind == type) ids.add(item.text);
            }
        } catch (JSONException ignored) {
        }
        return ids;
    }

    public static List<XmlPayload> getTrackingNodes(final AdAsset asset, final TaskType type) {
        return loadTasks(asset, type);
    }

    public static List getTrackingUrls(final AdAsset asset, final TaskType type) {
        return loadTaskIds(asset, type);
    }
}
