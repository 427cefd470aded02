/*
 * Builds a text hex dump of part of a byte array, one line per 16 bytes, with an optional column
 * of the bytes as characters. The method checks the range first, then walks it once, tracking the
 * column within the current line and where that line began.
 */
package com.google.android.gms.common.util;

import app.text.StringDecoder;

public final class zzm {
    // Formats a byte range as hex dump lines of 16 bytes, optionally followed by their printable characters.
    public static String zza(byte[] bytes, int offset, int length, boolean includeAsciiDump) {
        // Any empty or out-of-range request gives null rather than an exception; for example
        // offset 10 and length 8 on a 16-byte array fail because 18 > 16.
        if (bytes == null || bytes.length == 0 || offset < 0 || length <= 0 || offset + length > bytes.length) {
            return null;
        }

        StringBuilder builder;
        int lineCount;
        int i;
        int lineStart;
        int columnCount;

        // Capacity is a fixed width per line (75 with characters, 57 without) times the rounded-up
        // line count; length 20 gives (20 + 15) / 16 = 2 lines.
        builder = new StringBuilder((includeAsciiDump ? 75 : 57) * (((length + 16) - 1) / 16));
        // lineCount drops by one per byte, so it holds the bytes still to write, and the loop ends
        // when it reaches zero.
        lineCount = length;
        i = offset;
        lineStart = 0;
        columnCount = 0;
        while (true) {
            if (lineCount > 0) {
                if (columnCount == 0) {
                    // Each line opens with the current index formatted, and lineStart records
                    // where the line began so the character column can reread those bytes.
                    if (length < 65536) {
                        builder.append(String.format(StringDecoder.decode(""), new Object[]{Integer.valueOf(i)}));
                        lineStart = i;
                    } else {
                        builder.append(String.format(StringDecoder.decode(""), new Object[]{Integer.valueOf(i)}));
                        lineStart = i;
                    }
                } else if (columnCount == 8) {
                    // A separator after the eighth byte splits every full line into two groups of
                    // 8.
                    builder.append(StringDecoder.decode(""));
                }
                // Masking with 255 turns the signed byte into 0 to 255, so byte -1 is formatted as
                // 255 rather than as a negative value.
                builder.append(String.format(StringDecoder.decode(""), new Object[]{Integer.valueOf(bytes[i] & 255)}));
                i++;
                lineCount--;
                columnCount++;
                if (includeAsciiDump && (columnCount == 16 || lineCount == 0)) {
                    int k;
                    int spaceRemaining;

                    // On a short last line, padding fills the missing columns so the character
                    // column lines up; if 8 or more are missing, the mid-line separator that was
                    // never written is added too. For example, 5 bytes get 11 pads plus that
                    // separator.
                    spaceRemaining = 16 - columnCount;
                    if (spaceRemaining > 0) {
                        for (k = 0; k < spaceRemaining; k++) {
                            builder.append(StringDecoder.decode(""));
                        }
                    }
                    if (spaceRemaining >= 8) {
                        builder.append(StringDecoder.decode(""));
                    }
                    builder.append(StringDecoder.decode(""));
                    for (k = 0; k < columnCount; k++) {
                        char current;

                        current = (char) bytes[lineStart + k];
                        // Only codes 32 to 126 are shown as themselves; every other byte shows as
                        // '.'.
                        if (current < ' ' || current > '~') {
                            builder.append('.');
                        } else {
                            builder.append(current);
                        }
                    }
                }
                // A full line or the last byte ends the line and resets the column so the next
                // byte starts a new prefix.
                if (columnCount == 16 || lineCount == 0) {
                    builder.append('\n');
                    columnCount = 0;
                }
            } else {
                return builder.toString();
            }
        }
    }
}
