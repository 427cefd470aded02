/*
 * Copies the data of an XML tracking entry into a resource's key/value store and reads part of it
 * back. writeReport flattens three things into values: the entry, its owning time element, and
 * that element's parent node. The element's items go into one JSON array string. The two load
 * methods parse that stored array and filter it by property type, so they only find data after
 * writeReport has run on the same resource.
 */
package com.bribetra.sdk.network.report;

import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.error2.SdkException;
import com.bribetra.sdk.xml.element.XmlEntry;
import com.bribetra.sdk.xml.element.XmlProperty;
import com.bribetra.sdk.xml.element.XmlTimeElement;
import com.bribetra.sdk.xml.element.XmlType;
import com.bribetra.sdk.xml.node.XmlNode;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ReportStore {

    /*
     * charge dans la requête toutes les informations venant de "entry"
     */
    public static void writeReport(Resource pRequest, XmlEntry pEntry) throws SdkException {
        // The entry's owner must be an XmlTimeElement. Any other owner throws ClassCastException
        // rather than SdkException.
        XmlTimeElement element = (XmlTimeElement) pEntry.owner;
        XmlNode node = element.parent;

        pRequest.setValue(StringDecoder.decode(""), pEntry.getContent());
        pRequest.setValue(StringDecoder.decode(""), Long.toString(element.getTime()));
        // This value is stored only when the element has one, so a resource can lack this key.
        if (element.hasValue()) {
            pRequest.setValue(StringDecoder.decode(""), element.getValue());
        }
        pRequest.setValue(StringDecoder.decode(""), Integer.toString(pEntry.getMin()));
        pRequest.setValue(StringDecoder.decode(""), Integer.toString(pEntry.getMax()));

        pRequest.setValues(StringDecoder.decode(""), node.getLabels());
        pRequest.setValues(StringDecoder.decode(""), node.getTags());

        pRequest.setValue(StringDecoder.decode(""), element.getLabel());
        pRequest.setValues(StringDecoder.decode(""), element.getValues());

        JSONArray itemJsonArray = new JSONArray();
        // Items whose toJson throws are skipped silently, so the stored array can hold fewer items
        // than the element.
        for (XmlProperty item : element.getItems()) {
            try {
                itemJsonArray.put(item.toJson());
            } catch (JSONException e) {
                // nothing to do
            }
        }
        pRequest.setValue(StringDecoder.decode(""), itemJsonArray.toString());
    }

    public static List<XmlProperty> loadReportsByType(Resource pRequest, XmlType pType) {
        List<XmlProperty> result = new ArrayList<>();

        try {
            // If the stored text is not a valid JSON array, the exception is caught and an empty
            // list is returned.
            JSONArray itemJsonArray = new JSONArray(pRequest.getValue(StringDecoder.decode("")));

            // An item that fails to parse ends the loop. Properties already matched before it are
            // still returned.
            for (int n = 0; n < itemJsonArray.length(); ++n) {
                XmlProperty property = XmlProperty.fromJson(itemJsonArray.getJSONObject(n));
                if (property.type == pType) {
                    result.add(property);
                }
            }
        } catch (JSONException e) {
            // nothing to do
        }

        return result;
    }

    public static List<String> loadIdsByType(Resource pRequest, XmlType pType) {
        List<String> result = new ArrayList<>();

        try {
            JSONArray itemJsonArray = new JSONArray(pRequest.getValue(StringDecoder.decode("")));

            for (int n = 0; n < itemJsonArray.length(); ++n) {
                XmlProperty property = XmlProperty.fromJson(itemJsonArray.getJSONObject(n));
                if (property.type == pType) {
                    // Only each matching property's text is collected, in stored array order.
                    result.add(property.text);
                }
            }
        } catch (JSONException e) {
            // nothing to do
        }

        return result;
    }

}
