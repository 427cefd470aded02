/*
 * Drives a WebView from Java by loading URLs into it. Static helpers load a page address built by
 * UrlUtil into a given WebView. An instance wraps one WebView and turns a command name plus
 * arguments into a single JavaScript URL. call and invokeWithHandler both go through invokeMethod,
 * which prefixes the command before evaluateCall appends the joined arguments.
 */
package com.purplebrain.adbuddiz.sdk.webview;

import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.util.UrlUtil;

import strings.StringDecoder;

import org.json.JSONObject;

public class JsBridge
{

  private static final String LOG_TAG = JsBridge.class.getSimpleName();
  private WebView             webView = null;

  public JsBridge(WebView webView)
  {
    this.webView = webView;
  }

  public static void loadSdkPage(WebView webView)
  {
    try {
  	  // An SdkException from building the address is swallowed, so nothing loads and the caller
  	  // gets no signal.
  	  loadPrefixedUrl(webView, (UrlUtil.getUrl(StringDecoder.decode(""))));
    } catch (SdkException e) {}
  }

  static void loadPrefixedUrl(WebView webView, String url)
  {
    webView.loadUrl(StringDecoder.decode("") + url);

  }

  // Builds a JavaScript call with the parameters quoted as JSON strings and loads it into the WebView
  private void evaluateCall(String command, Object... params)
  {
    String sdkCall = StringDecoder.decode("") + command;

    if ((params != null) && (params.length != 0))
    {
      StringBuilder parameterString = new StringBuilder();

      for (Object param : params)
      {
        if (parameterString.length() != 0) {
          parameterString.append(',');
        }
  
        // Each argument is JSON-quoted from toString, so numbers reach JavaScript as strings; a
        // null argument throws NullPointerException.
        parameterString.append(JSONObject.quote(param.toString()));
      }
      
      sdkCall = sdkCall + StringDecoder.decode("") + parameterString + StringDecoder.decode("");
    }
    else
    {
    	sdkCall = sdkCall + StringDecoder.decode("");
    }
    this.webView.loadUrl(sdkCall);
  }

  public final void invokeWithHandler(LogLevel level, Object... params)
  {
    // The level becomes the first argument, so level L with (a, b) gives (L, a, b).
    Object[] newParams = new Object[params.length + 1];
    newParams[0] = level;
    for(int i = 1; i <= params.length; i++)
    {
      newParams[i] = params[i - 1];
    }

    invokeMethod(StringDecoder.decode(""), newParams);
  }

  public final void invokeMethod(String command, Object... params)
  {
    evaluateCall(StringDecoder.decode("") + command, params);
  }

  public static void attach(WebView webView)
  {
    loadSdkPage(webView);
  }

  public final void call(String command, Object... params)
  {
    invokeMethod(command, params);
  }
}
