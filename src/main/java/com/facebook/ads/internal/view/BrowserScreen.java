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
   private static final String a = BrowserScreen.class.getSimpleName();
   private final BrowserWebView d;
   private final BrowserProgressBar e;
   private final AudienceNetworkActivity b;
   private final AudienceNetworkActivity.BackButtonInterceptor f_3 = new AudienceNetworkActivity.BackButtonInterceptor() {
      public boolean interceptBackButton() {
         boolean b;
         if (BrowserScreen.this.d.canGoBack()) {
            BrowserScreen.this.d.goBack();
            b = true;
         }
         else {
            b = false;
         }
         return b;
      }
   };
   private final com.facebook.ads.internal.view.browser.BrowserToolbar c;
   private String g;
   private String h;
   private boolean j_3 = true;
   private long i;
   private long k = -1L;
   private boolean l = true;
   
   public BrowserScreen(final AudienceNetworkActivity activity, final ScreenContent.Container container) {
      super();
      this.b = activity;
      final int progressBarSize = (int)(activity.getResources().getDisplayMetrics().density * 2.0f);
      (this.c = new com.facebook.ads.internal.view.browser.BrowserToolbar(activity)).setId(View.generateViewId());
      final RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(-1, -2);
      toolbarParams.addRule(10);
      this.c.setLayoutParams(toolbarParams);
      this.c.setListener(new com.facebook.ads.internal.view.browser.BrowserToolbar.Listener() {
         public void onToolbarClicked() {
            activity.finish();
         }
      });
      container.addView(this.c);
      this.d = new BrowserWebView(activity);
      final RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -2);
      webViewParams.addRule(3, this.c.getId());
      webViewParams.addRule(12);
      this.d.setLayoutParams(webViewParams);
      this.d.setListener(new BrowserWebView.Listener() {
         public void onProgressChanged(final int n) {
            if (BrowserScreen.this.j_3) {
               BrowserScreen.this.e.setProgress(n);
            }
         }
         
         public void onPageStarted(final String s) {
            BrowserScreen.this.j_3 = true;
            BrowserScreen.this.c.setUrl(s);
         }
         
         public void onTitleReceived(final String s) {
            BrowserScreen.this.c.setTitle(s);
         }
         
         public void onPageFinished(final String s) {
            BrowserScreen.this.e.setProgress(100);
            BrowserScreen.this.j_3 = false;
         }
      });
      container.addView(this.d);
      this.e = new BrowserProgressBar(activity, null, 16842872);
      final RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(-1, progressBarSize);
      progressBarParams.addRule(3, this.c.getId());
      this.e.setLayoutParams(progressBarParams);
      this.e.setProgress(0);
      container.addView(this.e);
      activity.addBackButtonInterceptor(this.f_3);
   }
   
   @Override
   public void onCreate(final Intent intent, final Bundle bundle, final AudienceNetworkActivity audienceNetworkActivity) {
      if (this.k < 0L) {
         this.k = System.currentTimeMillis();
      }
      if (bundle == null) {
         this.g = intent.getStringExtra(TextUtil.decode(""));
         this.h = intent.getStringExtra(TextUtil.decode(""));
         this.i = intent.getLongExtra(TextUtil.decode(""), -1L);
      }
      else {
         this.g = bundle.getString(TextUtil.decode(""));
         this.h = bundle.getString(TextUtil.decode(""));
         this.i = bundle.getLong(TextUtil.decode(""), -1L);
      }
      String url = this.g;
      if (url == null) {
         url = TextUtil.decode("");
      }
      this.d.loadUrl(url);
   }
   
   @Override
   public void onSaveInstanceState(final Bundle bundle) {
      bundle.putString(TextUtil.decode(""), this.g);
   }
   
   @Override
   public void onPause() {
      this.d.onPause();
      // Load timings are reported only once, on the first pause.
      if (this.l) {
         this.l = false;
         final com.facebook.ads.internal.util.MetricPayload timings = new com.facebook.ads.internal.util.MetricPayload.Builder(this.d.getFirstUrl()).a(this.i).b(this.k).setResponseEndMs(this.d.getResponseEndMs()).setDomContentLoadedMs(this.d.getDomContentLoadedMs()).setScrollReadyMs(this.d.getScrollReadyMs()).setLoadFinishMs(this.d.getLoadFinishMs()).g(System.currentTimeMillis()).build();
         com.facebook.ads.internal.events.EventManager.getInstance(this.b).logClientMetric(this.h, timings);
      }
   }
   
   @Override
   public void onDestroy() {
      this.b.removeBackButtonInterceptor(this.f_3);
      com.facebook.ads.internal.util.WebViewUtil.detach(this.d);
      this.d.destroy();
   }
   
   @Override
   public void a(final ScreenContent.Container container) {
   }
   
   @Override
   public void onResume() {
      this.d.onResume();
   }
}
