/*
 * Converts an offset spec into milliseconds within a known total duration. parse sends specs that
 * contain a decoded marker to the percentage reader and all others to a regex timestamp reader.
 * Each reader returns null instead of throwing on unreadable input.
 */
package com.bribetra.sdk.video;

import decoder.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeOffset {

  public long millis;

  private TimeOffset(long millis) {
    this.millis = millis;
  }

  public static TimeOffset parse(String spec, long totalDuration) {
    return spec.contains(StringDecoder.decode(""))?parsePercent(spec, totalDuration):parseTimestamp(spec, totalDuration);
  }

  public static TimeOffset parseTimestamp(String spec, long totalDuration) {
    TimeOffset offsetTime = null;
    Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(spec);
    if (matcher.matches()) {
      try {
        // Groups 1 to 3 are hours, minutes and seconds. An int overflow throws
        // NumberFormatException, which leaves the result null.
        long hours = Integer.parseInt(matcher.group(1));
        long minutes = Integer.parseInt(matcher.group(2));
        long seconds = Integer.parseInt(matcher.group(3));
        boolean hasSubseconds = matcher.groupCount() > 3 && matcher.group(5) != null;
        // The subsecond group is added as raw milliseconds with no scaling, so hours 0, minutes 1,
        // seconds 30 and subseconds 250 give 90000 + 250 = 90250.
        int subSeconds = hasSubseconds?Integer.parseInt(matcher.group(5)):0;
        long spuOffset = (long) (hours * 3600 * 1000 + minutes * 60 * 1000 + seconds * 1000 + subSeconds);
        // Never past the end of the media
        if (spuOffset > totalDuration) {
          spuOffset = totalDuration;
        }

        offsetTime = new TimeOffset(spuOffset);
      } catch (NumberFormatException ignored) {
      }
    }

    return offsetTime;
  }

  private static TimeOffset parsePercent(String spec, long totalDuration) {
    TimeOffset offsetTime = null;
    try {
      // Drops the final character, then requires an integer from 0 to 100. For example, 25 of 8000
      // gives 2000. Any failure, including an out-of-range value, yields null.
      String plainNumber = spec.substring(0, spec.length() - 1);
      int percent = Integer.parseInt(plainNumber);
      if (percent < 0 || percent > 100) {
        throw new IllegalArgumentException();
      }
      double finalTime = percent / 100D * totalDuration;
      offsetTime = new TimeOffset((long) finalTime);
    } catch (Throwable ignored) {
    }

    return offsetTime;
  }
}
