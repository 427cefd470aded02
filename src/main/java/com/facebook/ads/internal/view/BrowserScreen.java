/*
 * Builds an in-app browser inside the container: a toolbar, a web view and a thin progress bar. It
 * loads the url from the intent or saved state and routes back presses into the web view's
 * history. Web view callbacks update the toolbar's title and url and drive the progress bar. On
 * the first pause it reports page load timings through EventManager, and on destroy it unregisters
 * the back interceptor and tears the web view down.
 */
package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.view.browser.BrowserProgressBar;
import com.facebook.ads.internal.view.browser.BrowserWebView;

import text.TextUtil;

@TargetApi(19)
public class BrowserScreen implements ScreenContent {
   private static final String TAG = BrowserScreen.class.getSimpleName();
   private final BrowserWebView webView;
   private final BrowserProgressBar progressBar;
   private final AudienceNetworkActivity activity;
   /**
    * Returns true only after stepping back in the web view's history; with no history it returns
    * false without navigating.
    */
   private final AudienceNetworkActivity.BackButtonInterceptor backButtonInterceptor = new AudienceNetworkActivity.BackButtonInterceptor() {
      public boolean interceptBackButton() {
         boolean b;
         if (BrowserScreen.this.webView.canGoBack()) {
            BrowserScreen.this.webView.goBack();
            b = true;
         }
         else {
            b = false;
         }
         return b;
      }
   };
   private final com.facebook.ads.internal.view.browser.BrowserToolbar toolbar;
   private String url;
   private String h;
   /**
    * Starts true so that progress from the first load moves the bar before any page-start callback
    * arrives.
    */
   private boolean loading = true;
   private long i;
   /**
    * -1 means not yet set; onCreate fills it only once per instance.
    */
   private long startMs = -1L;
   private boolean firstPause = true;
   
   public BrowserScreen(final AudienceNetworkActivity activity, final ScreenContent.Container container) {
      super();
      this.activity = activity;
      // Two density-independent pixels in whole pixels: a density of 2.625 gives 5.25, which is
      // truncated to 5.
      final int progressBarSize = (int)(activity.getResources().getDisplayMetrics().density * 2.0f);
      (this.toolbar = new com.facebook.ads.internal.view.browser.BrowserToolbar(activity)).setId(View.generateViewId());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 10 is ALIGN_PARENT_TOP, which pins
      // the toolbar to the top.
      final RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(-1, -2);
      toolbarParams.addRule(10);
      this.toolbar.setLayoutParams(toolbarParams);
      this.toolbar.setListener(new com.facebook.ads.internal.view.browser.BrowserToolbar.Listener() {
         public void onToolbarClicked() {
            activity.finish();
         }
      });
      container.addView(this.toolbar);
      this.webView = new BrowserWebView(activity);
      final RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -2);
      // Rule 3 is BELOW and rule 12 is ALIGN_PARENT_BOTTOM, so the web view fills the space under
      // the toolbar. This depends on the toolbar id generated above.
      webViewParams.addRule(3, this.toolbar.getId());
      webViewParams.addRule(12);
      this.webView.setLayoutParams(webViewParams);
      this.webView.setListener(new BrowserWebView.Listener() {
         public void onProgressChanged(final int n) {
            // Progress is ignored once a page has finished, so late callbacks cannot pull a full
            // bar back down before the next page start.
            if (BrowserScreen.this.loading) {
               BrowserScreen.this.progressBar.setProgress(n);
            }
         }
         
         public void onPageStarted(final String s) {
            BrowserScreen.this.loading = true;
            BrowserScreen.this.toolbar.setUrl(s);
         }
         
         public void onTitleReceived(final String s) {
            BrowserScreen.this.toolbar.setTitle(s);
         }
         
         public void onPageFinished(final String s) {
            BrowserScreen.this.progressBar.setProgress(100);
            BrowserScreen.this.loading = false;
         }
      });
      container.addView(this.webView);
      // Added after the web view and placed below the toolbar, so it is drawn over the top edge of
      // the web view.
      this.progressBar = new BrowserProgressBar(activity, null, 16842872);
      final RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(-1, progressBarSize);
      progressBarParams.addRule(3, this.toolbar.getId());
      this.progressBar.setLayoutParams(progressBarParams);
      this.progressBar.setProgress(0);
      container.addView(this.progressBar);
      activity.addBackButtonInterceptor(this.backButtonInterceptor);
   }
   
   @Override
   public void onCreate(final Intent intent, final Bundle bundle, final AudienceNetworkActivity audienceNetworkActivity) {
      if (this.startMs < 0L) {
         this.startMs = System.currentTimeMillis();
      }
      // With no saved state, the values come from the intent, and a missing long extra defaults to
      // -1.
      if (bundle == null) {
         this.url = intent.getStringExtra(TextUtil.decode(""));
         this.h = intent.getStringExtra(TextUtil.decode(""));
         this.i = intent.getLongExtra(TextUtil.decode(""), -1L);
      }
      else {
         this.url = bundle.getString(TextUtil.decode(""));
         this.h = bundle.getString(TextUtil.decode(""));
         this.i = bundle.getLong(TextUtil.decode(""), -1L);
      }
      String url = this.url;
      // A null url loads a fallback string from TextUtil.decode instead.
      if (url == null) {
         url = TextUtil.decode("");
      }
      this.webView.loadUrl(url);
   }
   
   @Override
   public void onSaveInstanceState(final Bundle bundle) {
      bundle.putString(TextUtil.decode(""), this.url);
   }
   
   @Override
   public void onPause() {
      this.webView.onPause();
      // Load timings are reported only once, on the first pause.
      if (this.firstPause) {
         this.firstPause = false;
         // The payload holds, in index order: the web view's first url, i, startMs, the four load
         // milestones read from the web view, and the current time.
         final com.facebook.ads.internal.util.MetricPayload timings = new com.facebook.ads.internal.util.MetricPayload.Builder(this.webView.getFirstUrl()).a(this.i).b(this.startMs).setResponseEndMs(this.webView.getResponseEndMs()).setDomContentLoadedMs(this.webView.getDomContentLoadedMs()).setScrollReadyMs(this.webView.getScrollReadyMs()).setLoadFinishMs(this.webView.getLoadFinishMs()).g(System.currentTimeMillis()).build();
         // h, read from the intent or bundle, is passed to EventManager along with the payload.
         com.facebook.ads.internal.events.EventManager.getInstance(this.activity).logClientMetric(this.h, timings);
      }
   }
   
   @Override
   public void onDestroy() {
      // Unregistered first so back presses stop reaching a web view that is about to be destroyed.
      // detach stops loading and removes the view from its parent before destroy.
      this.activity.removeBackButtonInterceptor(this.backButtonInterceptor);
      com.facebook.ads.internal.util.WebViewUtil.detach(this.webView);
      this.webView.destroy();
   }
   
   @Override
   public void a(final ScreenContent.Container container) {
   }
   
   @Override
   public void onResume() {
      this.webView.onResume();
   }
}
