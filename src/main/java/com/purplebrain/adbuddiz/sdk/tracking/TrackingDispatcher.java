/*
 * Turns ad errors and media events into tracking pings. fireAdEvent and fireMediaEvent collect a
 * list of tracking URLs and read the player's current position when a player is given. They also
 * build a message from a bbbee.spu prefix plus the error code or event name, then pass everything
 * to sendTrackingUrls. That method rewrites each URL by replacing placeholder tokens with an
 * encoded asset value, a formatted playback time and random digits, then schedules one PingTask
 * per URL. pingUrls and fireTaskEvent only forward to these methods.
 */
package com.purplebrain.adbuddiz.sdk.tracking;

import android.media.MediaPlayer;
import android.net.Uri;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.errors.ErrorCode;
import com.purplebrain.adbuddiz.sdk.ping.PingTask;
import com.purplebrain.adbuddiz.sdk.tasks.TaskStore;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;

import app.text.bbbee;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class TrackingDispatcher{
  
  public static void fireAdEvent(final AdAsset asset, final MediaPlayer player, final ErrorCode errorCode) {
    final Object[] arrayOfObject = { errorCode.code };
    // Error tracking URLs come from the asset itself under a bbbee.spu key, while fireMediaEvent
    // takes its URLs from TaskStore for the given task type.
    final List<String> trackingUrls = asset.getValues(bbbee.spu(""));
    Integer position;
    // A null player gives a null position, and sendTrackingUrls then skips the playback-time
    // substitution.
    if (player != null) {
    	position = Integer.valueOf(player.getCurrentPosition());
    } else {
    	position = null;
    }

    StringBuilder messageBuilder = new StringBuilder(bbbee.spu("")).append(errorCode.code);
    final String message = messageBuilder.toString();

    sendTrackingUrls(message, trackingUrls, asset, position);
  }
  
  public static void fireMediaEvent(final AdAsset asset, final MediaPlayer player, final TaskType taskType) {
    final Object[] arrayOfObject = { taskType.eventName };
    final List<String> trackingUrls = TaskStore.getTrackingUrls(asset, taskType);
    Integer position;
    if (player != null) {
    	position = Integer.valueOf(player.getCurrentPosition());
    } else {
    	position = null;
    }
    StringBuilder messageBuilder = new StringBuilder(bbbee.spu("")).append(taskType.eventName);
    final String message = messageBuilder.toString();

    sendTrackingUrls(message, trackingUrls, asset, position);
  }
  
  public static void sendTrackingUrls(final String message, final List<String> urls, final AdAsset asset, final Integer position){
  
    final Iterator<String> iterator = urls.iterator();
    // Each URL is handled on its own: if the rewritten string is not a valid URL, the
    // MalformedURLException drops only that URL and the loop moves to the next one.
    while (iterator.hasNext())
      try {
        String uri = iterator.next();

        // Asset substitution happens only when an asset is given; Uri.encode escapes the value so
        // it can sit inside the URL.
        if (asset != null) {
          final String oldValue = bbbee.spu("");
          final String value = asset.getValue(bbbee.spu(""));
          final String newValue = Uri.encode(value);
          final String url = uri.replace(oldValue, newValue);
          uri = url;
        }

        if (position != null) {
          final String oldValue = bbbee.spu("");

          // Splits the position in milliseconds into hours, minutes and seconds; for example,
          // 3725400 ms gives 1 hour, 2 minutes and 5 seconds.
          final int hours = position.intValue() / 3600000;
          final int minutes = position.intValue() / 60000 % 60;
          final int seconds = position.intValue() / 1000 % 60;
          final int milliseconds = position.intValue() % 100;

          final Object[] stringArguments = {hours, minutes, seconds, milliseconds };
          final String format = bbbee.spu("");
          final String zeroPaddedDuration = String.format(Locale.US, format, stringArguments);
          final String newValue = zeroPaddedDuration;

          final String url2 = uri.replace(oldValue, newValue);
          uri = url2;
        }

        final String oldValue = bbbee.spu("");

        // A fresh random number is drawn for every URL, seeded from the current clock, and
        // formatted; only its first 8 characters replace the token.
        final long seed = System.currentTimeMillis();
        final Random random = new Random(seed);

        final int randomNumberInt = random.nextInt();
        final Integer randomNumber = Integer.valueOf(randomNumberInt);

        final Object[] argumentArray = { randomNumber};
        final String format = bbbee.spu("");
        final String paddedRandomNumber = String.format(Locale.US, format, argumentArray);

        final String newValue = paddedRandomNumber.substring(0, 8);

	    	final String url3 = uri.replace(oldValue, newValue);
	    	uri = url3;
        URL pingUrl = new URL(uri);
        // The ping is not sent here; PingTask.schedule queues it together with the event message.
        new PingTask(message, pingUrl).schedule();
      } catch (MalformedURLException ex) {}
  }

  /**
   * Forwards to sendTrackingUrls with the same arguments.
   */
  public static void pingUrls(final String message, final List<String> urls, final AdAsset asset, final Integer position) {
    sendTrackingUrls(message, urls, asset, position);
  }

  public static void fireTaskEvent(final AdAsset asset, final MediaPlayer player, final TaskType taskType) {
    fireMediaEvent(asset, player, taskType);
  }
}
