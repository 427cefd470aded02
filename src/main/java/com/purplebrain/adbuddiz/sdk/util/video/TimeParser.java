package com.purplebrain.adbuddiz.sdk.util.video;

import app.text.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeParser {
    /**
     * Parsed time in milliseconds.
     */
    public long millis;

    private TimeParser(long millis) {
        this.millis = millis;
    }

    /**
     * Parse an offset given either as a percentage of the video duration or as a time code
     * of hours, minutes, seconds and optional milliseconds.
     *
     * @param input      duration string
     * @param videoDurationMs video duration in ms
     * @return parsed TimeParser or null if parsing fails
     */
    public static TimeParser parse(String input, long videoDurationMs) {
        return input.contains(TextUtil.decode("")) ? parsePercent(input, videoDurationMs) : parseTime(input, videoDurationMs);
    }

    /**
     * Parse a time code of hours, minutes, seconds and optional milliseconds, capped at the video duration.
     */
    public static TimeParser parseTime(String input, long videoDurationMs) {
        Pattern pattern = Pattern.compile(TextUtil.decode(""));
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            try {
                int h = Integer.parseInt(matcher.group(1));
                int m = Integer.parseInt(matcher.group(2));
                int s = Integer.parseInt(matcher.group(3));
                int ms = 0;
                if (matcher.groupCount() > 3 && matcher.group(5) != null) {
                    ms = Integer.parseInt(matcher.group(5));
                }

                long millis = h * 3600000L + m * 60000L + s * 1000L + ms;
                if (millis > videoDurationMs) {
                    millis = videoDurationMs;
                }

                return new TimeParser(millis);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    private static TimeParser parsePercent(String input, long videoDurationMs) {
        try {
            int percent = Integer.parseInt(input.substring(0, input.length() - 1));
            if (percent < 0 || percent > 100) {
                throw new IllegalArgumentException();
            }
            double fraction = percent / 100.0;
            return new TimeParser((long) (fraction * videoDurationMs));
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static TimeParser tryParse(String input, long videoDurationMs) {
        return parse(input, videoDurationMs);
    }
}
