/*
 * Loads an XML configuration document for an ad and holds its session and parsed root.
 * parseXmlConfig opens the asset's stream through AdLoader and parses it with a DOM parser that
 * does not expand entity references, load external entities or DTDs, or process XInclude. It maps
 * parsing failures to SdkException codes and wraps the first top-level node with the expected name
 * as XmlChildren. Instances carry the session and root node, and createRequest turns an element's
 * text into an HttpRequest for a further XML asset under that session.
 */
package com.purplebrain.adbuddiz.sdk.tracking;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdSession;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.network.resource.HttpRequest;
import com.purplebrain.adbuddiz.sdk.errors.ErrorCode;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.xml.XmlChildren;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlElement;
import com.purplebrain.adbuddiz.sdk.xml.element.XmlValueElement;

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

public final class XmlConfigLoader {
  public AdSession session;
  public XmlChildren rootNode;
  public List items;
  
  /**
   * The element must be an XmlValueElement whose text is a valid URL; otherwise the cast fails or
   * the MalformedURLException reaches the caller.
   */
  public final AdAsset createRequest(XmlElement xmlElement) throws MalformedURLException {
    return new HttpRequest(session, AdAssetType.XML, false, AdResponse.ThreadPolicy, new URL(((XmlValueElement)xmlElement).getText()));
  }
  
  public XmlConfigLoader(Ad ad, XmlChildren xmlChildren) {
    this.rootNode = null;
    this.items = new ArrayList();
    // The ad is cast to AdSession, so the Ad passed in must be an AdSession instance.
    this.session = (AdSession) ad;
    this.rootNode = xmlChildren;
  }
  
  public static XmlChildren parseXmlConfig(AdAsset asset) throws SdkException {
    InputStream inputStream = null;
    XmlChildren xmlChildren = null;
    Document document;
    try {
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setExpandEntityReferences(false);
      disableFeature(documentBuilderFactory, "http://xml.org/sax/features/external-general-entities");
      disableFeature(documentBuilderFactory, "http://xml.org/sax/features/external-parameter-entities");
      disableFeature(documentBuilderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
      documentBuilderFactory.setXIncludeAware(false);
      DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
      inputStream = AdLoader.openStream(AdBuddiz.getContext(), asset);
      document = documentBuilder.parse(inputStream);
    } catch (SAXException ex) {
      throw new SdkException(ErrorCode.PARSE_ERROR, ex);
    } catch (IOException ex) {
      throw new SdkException(ErrorCode.IO_ERROR, ex);
    } catch (Throwable th) {
      throw new SdkException(ErrorCode.PARSE_ERROR, th);
    } finally {
      // Close failures are swallowed so they cannot replace an exception already being thrown or
      // discard a document that parsed successfully.
      try {
        inputStream.close();
      } catch (Throwable e) {}
    }
    // The first top-level node with the expected name becomes the root
    NodeList nodeList = document.getChildNodes();
    int i;
    for (i = 0 ; i < nodeList.getLength() ; i++) {
      if (bbbee.spu("").equals(nodeList.item(i).getNodeName())) {
        xmlChildren = new XmlChildren(nodeList.item(i));
        break;
      }
    }
    // Returns null when no top-level node has the expected name.
    return xmlChildren;
  }

  /**
   * setFeature throws for features this parser does not support; catching the exception per
   * feature lets the remaining settings still apply and parsing go ahead.
   */
  private static void disableFeature(DocumentBuilderFactory factory, String feature) {
    try {
      factory.setFeature(feature, false);
    } catch (ParserConfigurationException e) {
      // Feature not known to this parser implementation
    }
  }
}
