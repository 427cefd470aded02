/*
 * Shows an HTML interstitial ad in a full-size web view inside the container, with an
 * InterstitialAdController built around that web view and its viewability checker. Ad data comes
 * from the intent on first start or from saved state, and its markup is loaded with the shared
 * base url. Links in the ad either close the activity or become AdActions whose start is recorded
 * so onResume can log how long they took. onDestroy logs time on screen and, for ads with a token,
 * viewability and touch data.
 */
package com.facebook.ads.internal.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.action.AdActionFactory;
import com.facebook.ads.internal.util.ActionTiming;
import com.facebook.ads.internal.util.ActionTimingLog;

import text.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class HtmlInterstitialScreen implements ScreenContent {
   private static final String TAG = HtmlInterstitialScreen.class.getSimpleName();
   private final InterstitialWebView webView;
   private final ScreenContent.Container container;
   private com.facebook.ads.internal.adapters.InterstitialAdData adData;
   private final com.facebook.ads.internal.adapters.InterstitialAdController adController;
   private long createdMs;
   /**
    * Set just before an action executes; it stays zero until then, which onResume reads as no
    * action taken.
    */
   private long actionStartMs;
   private ActionTiming.Kind actionKind;
   
   public HtmlInterstitialScreen(final AudienceNetworkActivity audienceNetworkActivity, final ScreenContent.Container listener) {
      super();
      this.container = listener;
      this.createdMs = System.currentTimeMillis();
      (this.webView = new InterstitialWebView(audienceNetworkActivity, new InterstitialWebView.Listener() {
         @Override
         public void a() {
            // adController is read through the outer instance when this callback runs, not when
            // the listener is made, so the controller can be assigned later in the constructor.
            HtmlInterstitialScreen.this.adController.b();
         }
         
         @Override
         public void onPageFinished() {
            HtmlInterstitialScreen.this.adController.onPageFinished();
         }
         
         @Override
         public void onUrlLoading(final String s, final Map<String, String> map) {
            final Uri url = Uri.parse(s);
            // A url whose scheme and authority both match the decoded pair closes the activity and
            // skips action handling.
            if (TextUtil.decode("").equals(url.getScheme()) && TextUtil.decode("").equals(url.getAuthority())) {
               audienceNetworkActivity.finish();
            } else {
               // When the scheme matches and AdActionFactory.a accepts the authority, the
               // container is notified first. The action is created in either case.
               if (TextUtil.decode("").equals(url.getScheme()) && AdActionFactory.a(url.getAuthority())) {
                  HtmlInterstitialScreen.this.container.a(TextUtil.decode(""));
               }
               final com.facebook.ads.internal.action.AdAction action = AdActionFactory.create(audienceNetworkActivity, HtmlInterstitialScreen.this.adData.getToken(), url, map);
               if (action != null) {
                  try {
                     // Kind and start time are stored before execute, so the gap until onResume
                     // covers the action itself. If execute throws, the exception is logged and
                     // the recorded start stays.
                     HtmlInterstitialScreen.this.actionKind = action.getTimingKind();
                     HtmlInterstitialScreen.this.actionStartMs = System.currentTimeMillis();
                     action.execute();
                  }
                  catch (Exception ex) {
                     Log.e(HtmlInterstitialScreen.TAG, TextUtil.decode(""), ex);
                  }
               }
            }
         }
         
         @Override
         public void a(final int n) {
         }
      }, 1)).setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      final com.facebook.ads.internal.adapters.InterstitialAdListener adapterListener = new com.facebook.ads.internal.adapters.InterstitialAdListener() {
         public void d() {
            HtmlInterstitialScreen.this.container.a(TextUtil.decode(""));
         }
      };
      // Built after the web view because it takes the web view and its viewability checker.
      this.adController = new com.facebook.ads.internal.adapters.InterstitialAdController(audienceNetworkActivity, this.webView, this.webView.getViewabilityChecker(), adapterListener);
      this.adController.c();
      listener.addView(this.webView);
   }
   
   @Override
   public void onCreate(final Intent intent, final Bundle bundle, final AudienceNetworkActivity audienceNetworkActivity) {
      // Saved state takes priority. If onSaveInstanceState stored nothing because adData was null,
      // the bundle lacks the key and the intent is read instead.
      if (bundle != null && bundle.containsKey(TextUtil.decode(""))) {
         // This path does not pass the restored data to adController; only the intent path below
         // calls setAdData.
         this.adData = com.facebook.ads.internal.adapters.InterstitialAdData.fromBundle(bundle.getBundle(TextUtil.decode("")));
         if (this.adData != null) {
            this.webView.loadDataWithBaseURL(com.facebook.ads.internal.util.WebViewUtil.getBaseUrl(), this.adData.getMarkup(), TextUtil.decode(""), TextUtil.decode(""), (String)null);
            this.webView.setViewabilityThresholds(this.adData.getMinViewability(), this.adData.getViewabilityDelay());
         }
      }
      else {
         this.adData = com.facebook.ads.internal.adapters.InterstitialAdData.fromIntent(intent);
         if (this.adData != null) {
            this.adController.setAdData(this.adData);
            this.webView.loadDataWithBaseURL(com.facebook.ads.internal.util.WebViewUtil.getBaseUrl(), this.adData.getMarkup(), TextUtil.decode(""), TextUtil.decode(""), (String)null);
            this.webView.setViewabilityThresholds(this.adData.getMinViewability(), this.adData.getViewabilityDelay());
         }
      }
   }
   
   @Override
   public void onSaveInstanceState(final Bundle bundle) {
      if (this.adData != null) {
         bundle.putBundle(TextUtil.decode(""), this.adData.toBundle());
      }
   }
   
   @Override
   public void onPause() {
      this.webView.onPause();
   }
   
   @Override
   public void onDestroy() {
      if (this.adData != null) {
         // Reading the constant through a cast null is a static access, so it yields Kind.c
         // without a NullPointerException. The time is measured from construction.
         ActionTimingLog.add(ActionTiming.since(this.createdMs, ((ActionTiming.Kind) null).c, this.adData.getAdType()));
         // Only ads with a non-empty token log viewability. The checker adds its own entries to
         // params before the touch data is added.
         if (!TextUtils.isEmpty(this.adData.getToken())) {
            final HashMap<String, String> params = new HashMap<String, String>();
            this.webView.getViewabilityChecker().addParams(params);
            params.put(TextUtil.decode(""), com.facebook.ads.internal.util.i.toJson(this.webView.getTouchData()));
            com.facebook.ads.internal.events.EventManager.getInstance(this.webView.getContext()).logViewability(this.adData.getToken(), params);
         }
      }
      // Runs after the logging above, which still reads from the web view. detach stops loading
      // and removes the view from its parent before destroy.
      com.facebook.ads.internal.util.WebViewUtil.detach(this.webView);
      this.webView.destroy();
   }
   
   @Override
   public void a(final ScreenContent.Container container) {
   }
   
   @Override
   public void onResume() {
      // Logs only after an action has set its start time and kind. The start time is kept, so each
      // later resume is measured from that same action start.
      if (this.actionStartMs > 0L && this.actionKind != null && this.adData != null) {
         ActionTimingLog.add(ActionTiming.since(this.actionStartMs, this.actionKind, this.adData.getAdType()));
      }
      this.webView.onResume();
   }
}
