/*
 * Drives one ad WebView and answers its callbacks. configureWebView sets the view's settings, and
 * AdWebViewClient serves cached ad assets for matching request URLs and injects a script into the
 * page once. It also reads loaded resource URIs with given schemes as commands, which go to
 * navigationListener or messageListener. State changes and command errors are reported through
 * logger. The client callbacks and setState use logger and the two listeners without null checks,
 * so these must be set before the page loads.
 */
package com.purplebrain.adbuddiz.sdk.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdSession;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;

import text.textutil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class WebViewController {
   public AdSession adConfig = null;
   public Context context = null;
   /**
    * The three accepted values for the command handled in onLoadResource that sets autoLoad and
    * lastValue; any other value is rejected with an error.
    */
   private List allowedValues = null;
   public WebView webView = null;
   public JsBridge logger = null;
   public ViewState state = null;
   public boolean finished = false;
   public boolean active = false;
   private boolean autoLoad = true;
   private String lastValue = textutil.decode("");
   public Point viewSize = new Point(0, 0);
   /**
    * Set on the first injection attempt and never reset, so each controller injects at most once.
    */
   private boolean injected = false;
   public WebViewController.NavigationListener navigationListener = null;
   public WebViewController.MessageListener messageListener = null;
   private static boolean debugLogging = false;
   private static boolean cacheEnabled = false;
   private static boolean consoleMuted = false;

   /**
    * Only stores the arguments and builds the allowed-value list; webView, logger and the
    * listeners are assigned separately.
    */
   public WebViewController(Context contextI, AdSession adConfigI) {
      this.adConfig = adConfigI;
      this.context = contextI;
      this.allowedValues = Arrays.asList(new String[]{textutil.decode(""), textutil.decode(""), textutil.decode("")});
   }

   @SuppressLint("NewApi")
   public static void enableDebugging() {
      // setWebContentsDebuggingEnabled exists only from API 19, and debugLogging starts false, so
      // as shown this call is skipped.
      if(debugLogging && android.os.Build.VERSION.SDK_INT >= 19) {
         WebView.setWebContentsDebuggingEnabled(true);
      }

   }

   @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
   public static void configureWebView(WebView webViewI) {
      // Each version check matches the API level at which that WebSettings method was added, so
      // older devices skip calls they do not have.
      webViewI.setVerticalScrollBarEnabled(false);
      webViewI.setHorizontalScrollBarEnabled(false);
      WebSettings settings = webViewI.getSettings();
      if(android.os.Build.VERSION.SDK_INT >= 17) {
         settings.setMediaPlaybackRequiresUserGesture(false);
      }

      if(android.os.Build.VERSION.SDK_INT >= 16) {
         settings.setAllowFileAccessFromFileURLs(false);
         settings.setAllowUniversalAccessFromFileURLs(false);
      }

      if(android.os.Build.VERSION.SDK_INT >= 11) {
         settings.setAllowContentAccess(false);
      }

      // JavaScript and file access are enabled, while cross access from file URLs and
      // content-provider access are turned off where the API allows it.
      settings.setJavaScriptEnabled(true);
      settings.setAllowFileAccess(true);
      // When enabled, the existing cache is wiped and setCacheMode(2), WebSettings.LOAD_NO_CACHE,
      // stops later loads from using the cache.
      if(cacheEnabled) {
         webViewI.clearCache(true);
         settings.setCacheMode(2);
      }

   }

   public final void setState(ViewState stateI) {
      // Reference comparison: setting the current state again sends no notification; a new state
      // is stored and then reported twice through logger.
      if(this.state != stateI) {
         this.state = stateI;
         this.logger.invokeMethod(textutil.decode(""), stateI);
         this.logger.invokeWithHandler(LogLevel.STATE_CHANGE, stateI);
      }

   }

   /**
    * Uses the WebView's own context, so webView must be set before this is called.
    */
   public final DisplayMetrics getDisplayMetrics() {
      return this.webView.getContext().getResources().getDisplayMetrics();
   }

   public interface NavigationListener {
      void onOpenUrl(Uri uri);

      void onClose();

      void onOpenExternal(Uri uri);
   }

   public final class AdWebViewClient extends WebViewClient {
      private AdWebViewClient() {
      }

      /**
       * The byte argument is unused; this public constructor only delegates to the private one.
       */
      public AdWebViewClient(byte ignored) {
         this();
      }

      // Posts the configured script to the page once per controller.
      private void injectScript(final WebView webViewI) {
         if(!WebViewController.this.injected) {
            // The flag is set before the script is looked up, so a missing or empty script still
            // ends all later attempts.
            WebViewController.this.injected = true;
            final String script;
            // A non-empty script on the ad session wins; otherwise the shared script cached by
            // AdRequestController is used.
            if(WebViewController.this.adConfig.injectionScript != null && WebViewController.this.adConfig.injectionScript.length() > 0) {
               script = WebViewController.this.adConfig.injectionScript;
            } else {
               script = AdRequestController.getInstance().getCache().injectionScript;
            }

            if(script != null && script.length() != 0) {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     webViewI.loadUrl("javascript:" + script);
                  }
               });
            }
         }
      }

      private WebResourceResponse handleIncomingRequest(WebView webViewI, String urlStr) {
         // Requests without either prefix return null, and WebView loads them normally.
         if(!urlStr.startsWith(textutil.decode("")) && !urlStr.startsWith(textutil.decode(""))) {
            return null;
         } else {
            // Matching requests can arrive before onPageFinished, so injection is tried here as
            // well.
            this.injectScript(webViewI);

            try {
               // new URL can throw MalformedURLException, a subclass of IOException, so a bad URL
               // ends in the catch below and returns null.
               AdAsset asset = this.findAdForUrl(new URL(urlStr));
               if(asset != null) {
                  Object[] logArgs = new Object[]{urlStr};
                  InputStream stream = CacheFileStore.openEntryStream(WebViewController.this.context, asset);
                  // Serves the cached file stream with a fixed MIME type and a null encoding in
                  // place of a network load.
                  WebResourceResponse requestResponse = new WebResourceResponse(textutil.decode(""), (String)null, stream);
                  return requestResponse;
               }
            } catch (IOException localIOException) {
               ErrorLogger.log(textutil.decode(""), null, localIOException);
               AdLog.errorWithCause(textutil.decode(""), localIOException);
            }

            return null;
         }
      }

      private AdAsset findAdForUrl(URL urlI) throws MalformedURLException {
         AdResponse orientation = ScreenOrientation.currentOrientation();
         // Only web assets for the current orientation are candidates.
         List ads = AdSelector.selectAssets(WebViewController.this.adConfig, AdAssetType.WEB_ASSET, false, orientation);
         Iterator localIterator = ads.iterator();

         AdAsset ad;
         // Linear search: the first asset whose getUrl() equals the request URL under URL.equals
         // is returned, and null if none match.
         do {
            if(!localIterator.hasNext()) {
               return null;
            }

            ad = (AdAsset)localIterator.next();
         } while(!urlI.equals(ad.getUrl()));

         return ad;
      }

      @Override
      public final void onLoadResource(WebView webViewI, String urlI) {
         // Catching Throwable keeps exceptions, including from the listeners, from escaping into
         // the WebView callback.
         try {
            Uri uri = Uri.parse(urlI);
            String parameter;
            // Command URIs are told apart by their path, and each branch reads its own query
            // parameters.
            if(textutil.decode("").equals(uri.getScheme())) {
               if(textutil.decode("").equals(uri.getPath())) {
                  WebViewController.this.navigationListener.onClose();
               } else if(textutil.decode("").equals(uri.getPath())) {
                  // A missing parameter is silently ignored; a present one is parsed with
                  // java.net.URI only to check its syntax before the listener is called.
                  parameter = uri.getQueryParameter(textutil.decode(""));
                  if(parameter != null) {
                     try {
                        new URI(parameter);
                        WebViewController.this.navigationListener.onOpenUrl(Uri.parse(parameter));
                     } catch (URISyntaxException syntaxException) {
                        // An unparsable value is reported to logger as an error, and the listener
                        // is not called.
                        WebViewController.this.logger.invokeWithHandler(LogLevel.ERROR, new StringBuilder(textutil.decode("")).append(parameter).append(textutil.decode("")).toString(), textutil.decode(""));
                     }
                  }
               } else if(textutil.decode("").equals(uri.getPath())) {
                  parameter = uri.getQueryParameter(textutil.decode(""));
                  String secondParameter = uri.getQueryParameter(textutil.decode(""));
                  // Both parameters are required; if either is absent the command is ignored.
                  if(parameter != null && secondParameter != null) {
                     if(!WebViewController.this.allowedValues.contains(secondParameter)) {
                        WebViewController.this.logger.invokeWithHandler(LogLevel.ERROR, new StringBuilder(textutil.decode("")).append(secondParameter).append(textutil.decode("")).append(WebViewController.this.allowedValues.toString()).toString(), textutil.decode(""));
                     } else {
                        // parseBoolean returns true only for "true" in any case, so every other
                        // allowed value sets autoLoad to false, while lastValue keeps the raw
                        // string.
                        WebViewController.this.autoLoad = Boolean.parseBoolean(secondParameter);
                        WebViewController.this.lastValue = secondParameter;
                     }
                  }
               } else if(textutil.decode("").equals(uri.getPath())) {
                  parameter = uri.getQueryParameter(textutil.decode(""));
                  if(parameter != null) {
                     try {
                        new URI(parameter);
                        WebViewController.this.navigationListener.onOpenExternal(Uri.parse(parameter));
                     } catch (URISyntaxException syntaxException) {
                        WebViewController.this.logger.invokeWithHandler(LogLevel.ERROR, new StringBuilder(textutil.decode("")).append(parameter).append(textutil.decode("")).toString(), textutil.decode(""));
                     }
                  }
               }
            }

            // This check is a separate if, not an else, so it runs after the command branches
            // above.
            if(textutil.decode("").equals(uri.getScheme())) {
               // The last path segment and the query parameter are passed on as they are, and
               // either may be null.
               parameter = uri.getLastPathSegment();
               String secondParameter = uri.getQueryParameter(textutil.decode(""));
               WebViewController.this.messageListener.onMessage(parameter, secondParameter);
            }
         } catch (Throwable e) {
            ErrorLogger.log(textutil.decode(""), null, e);
            AdLog.errorWithCause(textutil.decode(""), e);
         }

      }

      @Override
      public final void onPageFinished(WebView webViewI, String urlI) {
         try {
            // The second trigger for injection; if a request already injected the script, this
            // does nothing.
            this.injectScript(webViewI);
         } catch (Throwable e) {
            ErrorLogger.log(textutil.decode(""), null, e);
            AdLog.errorWithCause(textutil.decode(""), e);
         }

      }

      @Override
      @SuppressLint("NewApi")
      public final WebResourceResponse shouldInterceptRequest(WebView webViewI, String urlI) {
         return this.handleIncomingRequest(webViewI, urlI);
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView webViewI, String urlI) {
         try {
            // URLs with these three prefixes return false so the WebView loads them; any other URL
            // is handed to onOpenUrl and true cancels the load in the view.
            if(urlI.startsWith(textutil.decode("")) || urlI.startsWith(textutil.decode("")) || urlI.startsWith(textutil.decode(""))) {
               return false;
            }

            WebViewController.this.navigationListener.onOpenUrl(Uri.parse(urlI));
            return true;
         } catch (Throwable e) {
            ErrorLogger.log(textutil.decode(""), null, e);
            AdLog.errorWithCause(textutil.decode(""), e);
         }

         // Reached only after an exception, so the WebView goes on loading the URL itself.
         return false;
      }
   }

   public final class AdChromeClient extends WebChromeClient {
      private AdChromeClient() {
      }

      public AdChromeClient(byte ignored) {
         this();
      }

      @Override
      @SuppressLint("NewApi")
      public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
         // Per WebChromeClient, true marks the message as handled and suppresses default logging;
         // consoleMuted starts false, so messages are suppressed unless it is set.
         return !consoleMuted;
      }
   }

   /**
    * Receives the last path segment and query parameter of URIs with the message scheme checked in
    * onLoadResource.
    */
   public interface MessageListener {
      void onMessage(String segment, String parameter);
   }

   /**
    * Currently only forwards to enableDebugging.
    */
   public static void configureGlobals() {
      enableDebugging();
   }
}
