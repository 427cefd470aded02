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
   private static final String a_4 = HtmlInterstitialScreen.class.getSimpleName();
   private final InterstitialWebView c_3;
   private final ScreenContent.Container b_3;
   private com.facebook.ads.internal.adapters.InterstitialAdData e;
   private final com.facebook.ads.internal.adapters.InterstitialAdController d_3;
   private long f_3;
   private long g_3;
   private ActionTiming.Kind h;
   
   public HtmlInterstitialScreen(final AudienceNetworkActivity audienceNetworkActivity, final ScreenContent.Container listener) {
      super();
      this.b_3 = listener;
      this.f_3 = System.currentTimeMillis();
      (this.c_3 = new InterstitialWebView(audienceNetworkActivity, new InterstitialWebView.Listener() {
         @Override
         public void a() {
            HtmlInterstitialScreen.this.d_3.b();
         }
         
         @Override
         public void onPageFinished() {
            HtmlInterstitialScreen.this.d_3.onPageFinished();
         }
         
         @Override
         public void onUrlLoading(final String s, final Map<String, String> map) {
            final Uri url = Uri.parse(s);
            if (TextUtil.decode("").equals(url.getScheme()) && TextUtil.decode("").equals(url.getAuthority())) {
               audienceNetworkActivity.finish();
            } else {
               if (TextUtil.decode("").equals(url.getScheme()) && AdActionFactory.a(url.getAuthority())) {
                  HtmlInterstitialScreen.this.b_3.a(TextUtil.decode(""));
               }
               final com.facebook.ads.internal.action.AdAction action = AdActionFactory.create(audienceNetworkActivity, HtmlInterstitialScreen.this.e.getToken(), url, map);
               if (action != null) {
                  try {
                     HtmlInterstitialScreen.this.h = action.getTimingKind();
                     HtmlInterstitialScreen.this.g_3 = System.currentTimeMillis();
                     action.execute();
                  }
                  catch (Exception ex) {
                     Log.e(HtmlInterstitialScreen.a_4, TextUtil.decode(""), ex);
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
            HtmlInterstitialScreen.this.b_3.a(TextUtil.decode(""));
         }
      };
      this.d_3 = new com.facebook.ads.internal.adapters.InterstitialAdController(audienceNetworkActivity, this.c_3, this.c_3.getViewabilityChecker(), adapterListener);
      this.d_3.c();
      listener.addView(this.c_3);
   }
   
   @Override
   public void onCreate(final Intent intent, final Bundle bundle, final AudienceNetworkActivity audienceNetworkActivity) {
      if (bundle != null && bundle.containsKey(TextUtil.decode(""))) {
         this.e = com.facebook.ads.internal.adapters.InterstitialAdData.fromBundle(bundle.getBundle(TextUtil.decode("")));
         if (this.e != null) {
            this.c_3.loadDataWithBaseURL(com.facebook.ads.internal.util.WebViewUtil.getBaseUrl(), this.e.getMarkup(), TextUtil.decode(""), TextUtil.decode(""), (String)null);
            this.c_3.setViewabilityThresholds(this.e.getMinViewability(), this.e.getViewabilityDelay());
         }
      }
      else {
         this.e = com.facebook.ads.internal.adapters.InterstitialAdData.fromIntent(intent);
         if (this.e != null) {
            this.d_3.setAdData(this.e);
            this.c_3.loadDataWithBaseURL(com.facebook.ads.internal.util.WebViewUtil.getBaseUrl(), this.e.getMarkup(), TextUtil.decode(""), TextUtil.decode(""), (String)null);
            this.c_3.setViewabilityThresholds(this.e.getMinViewability(), this.e.getViewabilityDelay());
         }
      }
   }
   
   @Override
   public void onSaveInstanceState(final Bundle bundle) {
      if (this.e != null) {
         bundle.putBundle(TextUtil.decode(""), this.e.toBundle());
      }
   }
   
   @Override
   public void onPause() {
      this.c_3.onPause();
   }
   
   @Override
   public void onDestroy() {
      if (this.e != null) {
         ActionTimingLog.add(ActionTiming.since(this.f_3, ((ActionTiming.Kind) null).c, this.e.getAdType()));
         if (!TextUtils.isEmpty(this.e.getToken())) {
            final HashMap<String, String> params = new HashMap<String, String>();
            this.c_3.getViewabilityChecker().addParams(params);
            params.put(TextUtil.decode(""), com.facebook.ads.internal.util.i.toJson(this.c_3.getTouchData()));
            com.facebook.ads.internal.events.EventManager.getInstance(this.c_3.getContext()).logViewability(this.e.getToken(), params);
         }
      }
      com.facebook.ads.internal.util.WebViewUtil.detach(this.c_3);
      this.c_3.destroy();
   }
   
   @Override
   public void a(final ScreenContent.Container container) {
   }
   
   @Override
   public void onResume() {
      if (this.g_3 > 0L && this.h != null && this.e != null) {
         ActionTimingLog.add(ActionTiming.since(this.g_3, this.h, this.e.getAdType()));
      }
      this.c_3.onResume();
   }
}
