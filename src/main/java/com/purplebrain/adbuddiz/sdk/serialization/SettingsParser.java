/*
 * Maps a flat JSON settings object onto public fields: a string key, six numbers, an int level and
 * a map from names to Double weights. parse reads every field with the strict JSONObject getters,
 * so a missing or wrongly typed entry throws JSONException and no partial object is returned.
 * toJson writes each field back under the same key expression that parse reads it from.
 */
package com.purplebrain.adbuddiz.sdk.serialization;

import text.TextUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser {
    public String key;
    public double lowBound;
    public double highBound;
    public double step;
    public Map weights = new HashMap();
    public int level;
    public double minValue;
    public double maxValue;

    public static SettingsParser parse(JSONObject data) throws JSONException {
        SettingsParser parser = new SettingsParser();
        parser.key = data.getString(TextUtil.decode(""));
        parser.lowBound = data.getDouble(TextUtil.decode(""));
        parser.highBound = data.getDouble(TextUtil.decode(""));
        parser.step = data.getDouble(TextUtil.decode(""));
        JSONObject weights = data.getJSONObject(TextUtil.decode(""));
        // Every entry of the nested weights object is copied. getDouble also accepts numeric
        // strings but throws on anything else, so one bad weight fails the whole parse.
        Iterator<String> iterator = weights.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Double value = weights.getDouble(key);
            parser.weights.put(key, value);
        }
        parser.level = data.getInt(TextUtil.decode(""));
        parser.minValue = data.getDouble(TextUtil.decode(""));
        parser.maxValue = data.getDouble(TextUtil.decode(""));
        return parser;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put(TextUtil.decode(""), key);
        result.put(TextUtil.decode(""), lowBound);
        result.put(TextUtil.decode(""), highBound);
        result.put(TextUtil.decode(""), step);
        JSONObject weightsJson = new JSONObject();
        // The nested weights object is rebuilt from the map, with each value stored as its Double.
        Iterator it = weights.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            weightsJson.put((String) entry.getKey(), entry.getValue());
        }
        result.put(TextUtil.decode(""), weightsJson);
        result.put(TextUtil.decode(""), level);
        result.put(TextUtil.decode(""), minValue);
        result.put(TextUtil.decode(""), maxValue);
        return result;
    }
}
