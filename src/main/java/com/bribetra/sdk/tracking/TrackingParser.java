/*
 * Loads a cached XML document and returns its root element wrapped as XmlRoot. parse opens the
 * resource's stream through CacheFiles and parses it with DOM. It maps SAX errors and other
 * failures to PARSE_ERROR and I/O errors to IO_ERROR. It then looks among the document's top-level
 * children for the expected element. Instances keep the ad context and root, and buildRequest
 * turns a text node's URL into a document resource tied to that context.
 */
package com.bribetra.sdk.tracking;

import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.cache.ad.resource.ResourceType;
import com.bribetra.sdk.cache.resource.UrlResource;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.error2.ErrorCode;
import com.bribetra.sdk.error2.SdkException;
import com.bribetra.sdk.xml.XmlRoot;
import com.bribetra.sdk.xml.node.XmlNode;
import com.bribetra.sdk.xml.node.XmlText;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.CacheFiles;

import app.text.bbbee;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class TrackingParser {

    public XmlRoot root = null;
    public AdCacheEntry context;

    public NetworkSettings config = null;
    public List<XmlNode> events = new ArrayList<XmlNode>();

    public TrackingParser(AdCacheEntry context, XmlRoot root) {
        this.context = context;
        this.root = root;

        // The default network settings are fetched once, at construction.
        this.config = ConfigManager.getInstance().getConfig(true, true).defaultNetwork;
    }

    public static XmlRoot parse(Resource input) throws SdkException {
        InputStream is = null;

        Document doc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // fetched documents must not pull in external entities
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                // If the parser rejects either feature, the exception is swallowed and parsing
                // continues with the parser's defaults.
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // the parser does not support these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            is = CacheFiles.openStream(AppContextProvider.getContext(), input);
            doc = db.parse(is);
        } catch (SAXException e) {
            throw new SdkException(ErrorCode.PARSE_ERROR, e);
        } catch (IOException e) {
            throw new SdkException(ErrorCode.IO_ERROR, e);
        } catch (Throwable t) {
            // This catch-all also covers failures while opening the stream, reporting them as
            // PARSE_ERROR.
            throw new SdkException(ErrorCode.PARSE_ERROR, t);
        } finally {
            try {
                // The stream is closed on every path, and any error from closing is ignored.
                is.close();
            } catch (Throwable t) {
                //ignore
            }
        }


        // recherche de la racine
        XmlRoot root = null;

        // Only the document's direct children are scanned, and the first node whose name matches
        // becomes the root.
        NodeList nodes = doc.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            // on recherche la racine par le nom du node
            if (bbbee.spu("").equals(nodes.item(i).getNodeName())) {
                root = new XmlRoot(nodes.item(i));
                break;
            }
        }

        // A document without the expected top-level element is rejected with NO_ROOT_NODE.
        if (root == null) {
            throw new SdkException(ErrorCode.NO_ROOT_NODE, bbbee.spu(""));
        }


        return root;
    }


    public final Resource buildRequest(XmlNode node) throws MalformedURLException {
        // The node must be an XmlText. Text that is not a valid URL makes this method throw
        // MalformedURLException to its caller.
        XmlText text = (XmlText) node;
        URL url = new URL(text.getText());
        return new UrlResource(this.context, ResourceType.DOCUMENT, false, url);
    }

}
