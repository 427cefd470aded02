/*
 * Decides when an interstitial ad closes from an offset spec. The spec is empty, a time or
 * percentage that TimeOffset can read, or otherwise an event name. Event names are matched in
 * onAdEvent. timerListener and FinishTimer close the ad when their time runs out. Every path ends
 * in finish, which asks the AdEventHandler to close the ad config with true.
 */
package com.bribetra.sdk.video;

import android.os.CountDownTimer;

import com.bribetra.sdk.ads.handler.AdEventHandler;
import com.bribetra.sdk.data.ad.InterstitialAdData;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.xml.element.XmlType;

import decoder.StringDecoder;

public final class AdCountdown {

  public VideoTimer timer = null;
  public FinishTimer ticker = null;
  public VideoTimer.Listener timerListener = new VideoTimer.Listener() {
    public final void onComplete() {
      AdCountdown.this.finish();
    }
  };
  public long durationMs;
  public int index;
  public String offsetSpec;
  /**
   * Both Boolean fields are null until first queried and then cached, so later changes to
   * offsetSpec or durationMs are not seen.
   */
  private Boolean emptyOffset;
  private Boolean validOffset;
  private InterstitialAdData adConfig;
  private AdEventHandler adapter;

  public AdCountdown(InterstitialAdData adData, String offsetSpec, long millis, int index, VideoTimer vidTimer, AdEventHandler adapter) {
    this.adConfig = adData;
    this.offsetSpec = offsetSpec;
    this.durationMs = millis;
    this.index = index;
    this.timer = vidTimer;
    this.adapter = adapter;
  }

  public final void onAdEvent(XmlType eventType) {
    // Only an event-name spec can match here. A spec that parses as a time makes isOffsetPending
    // false, so no event closes the ad through this path.
    if (this.isOffsetPending() && eventType.name.equals(this.offsetSpec)) {
      this.finish();
    }
  }

  public final boolean isEmptyOffset() {
    if (this.emptyOffset == null) {
      this.emptyOffset = Boolean.valueOf(StringDecoder.decode("").equals(this.offsetSpec));
    }

    return this.emptyOffset.booleanValue();
  }

  public final boolean isValidOffset() {
    if (this.validOffset == null) {
      // durationMs matters only for a percentage spec, but any non-null parse result counts as
      // valid.
      this.validOffset = Boolean.valueOf(TimeOffset.parse(this.offsetSpec, this.durationMs) != null);
    }

    return this.validOffset.booleanValue();
  }

  // The offset is neither empty nor a time, so it names an event
  public final boolean isOffsetPending() {
    return !this.isEmptyOffset() && !this.isValidOffset();
  }

  public final void finish() {
    this.adapter.close(adConfig, true);
  }

  public final class FinishTimer extends CountDownTimer {

    public FinishTimer(long millis) {
      super(millis, 250L);
    }

    public void onFinish() {
      try {
        finish();
      } catch (Throwable e) {
        // A failure while closing is reported both to the error logger under INTERSTITIAL and to
        // the plain log.
        ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.INTERSTITIAL, e);
        Logger.log(StringDecoder.decode(""), e);
      }

    }

    public void onTick(long millisUntilFinished) {
    }
  }
}
