/*
 * Polls a MediaPlayer once a second for an effectively unbounded time and measures how far
 * playback moved since the previous tick. When the jump beyond the expected second exceeds the
 * configured endTime, it tells the AdController that skipping is available. lastPosition carries
 * the baseline from one tick to the next.
 */
package com.bribetra.sdk.video;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.bribetra.sdk.controller.AdController;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.util.Logger;

import decoder.StringDecoder;

public final class PlaybackTicker extends CountDownTimer {

  public Integer lastPosition = null;
  private Integer skipPosition = null;
  private AdController listener = null;
  private MediaPlayer player = null;
  private NetworkSettings config = null;

  public PlaybackTicker(NetworkSettings settings, AdController controller, MediaPlayer player) {
    // The duration is Integer.MAX_VALUE ms, so onFinish is practically never reached and the timer
    // runs until cancelled.
    super(2147483647L, 1000L);
    this.listener = controller;
    this.player = player;
    this.config = settings;
  }

  public final boolean isSkipAvailable() {
    return skipPosition != null && player != null && player.isPlaying() && skipPosition.intValue() > config.endTime;
  }

  public void onFinish() {
  }

  public void onTick(long millis) {
    try {
      if (lastPosition != null && player.isPlaying()) {
        int position = player.getCurrentPosition();
        // Progress beyond the expected one second since the previous tick
        int tickStart = position - (int) 1000;
        skipPosition = tickStart - lastPosition.intValue();
        if (isSkipAvailable()) {
          listener.setSkipAvailable(true);
        }
      }

      // Recorded even when the player is paused, so the first tick only seeds the baseline.
      lastPosition = player.getCurrentPosition();
    } catch (Throwable e) {
      Logger.log(StringDecoder.decode(""), e);
    }
  }
}
