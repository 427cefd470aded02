/*
 * Writes the current call stack and any cause chain as text, leaving out frames a cause shares
 * with the trace printed before it. zzawb builds the text, and zza counts how many trailing frames
 * two traces have in common.
 */
package com.google.android.gms.common.util;

import app.text.StringDecoder;

public final class zzu {
    // Counts how many frames at the end of both traces are equal.
    private static int zza(StackTraceElement[] stackTrace1, StackTraceElement[] stackTrace2) {
        int count = 0;
        int traceLength2 = stackTrace2.length;
        int traceLength1 = stackTrace1.length;
        // Both indexes walk back from the last frame in step and stop at the first mismatch or
        // when either array runs out; traces [a,b,c] and [x,b,c] give 2.
        --traceLength1;
        while (traceLength1 >= 0) {
            traceLength2--;
            if (traceLength2 < 0) {
                break;
            } else if (!stackTrace2[traceLength2].equals(stackTrace1[traceLength1])) {
                break;
            } else {
                count++;
                --traceLength1;
            }
        }
        return count;
    }

    public static String zzawb() {
        StringBuilder builder;
        StackTraceElement[] stackTrace;
        Throwable t;
        Throwable cause;
        StackTraceElement[] prevStackTrace;

        builder = new StringBuilder();
        // A new Throwable captures the stack at this point, including the frame of zzawb itself.
        t = new Throwable();
        stackTrace = t.getStackTrace();
        builder.append(StringDecoder.decode(""));
        int length = stackTrace.length;
        for (int i = 0; i < length; i++) {
            StackTraceElement stackTraceElement = stackTrace[i];
            builder.append(StringDecoder.decode("")).append(stackTraceElement);
        }
        cause = t.getCause();
        while (cause != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(cause);
            prevStackTrace = cause.getStackTrace();
            // Each cause is compared with the trace printed just before it, and only its leading
            // frames that differ are written, followed by a count of the omitted frames.
            int commonFrames = zza(prevStackTrace, stackTrace);
            for (int i3 = 0; i3 < prevStackTrace.length - commonFrames; i3++) {
                String valueOf = String.valueOf(prevStackTrace[i3]);
                builder.append(new StringBuilder((valueOf.length() + 5)).append(StringDecoder.decode("")).append(valueOf).toString());
            }
            if (commonFrames > 0) {
                builder.append(new StringBuilder(22).append(StringDecoder.decode("")).append(commonFrames).append(StringDecoder.decode("")).toString());
            }
            Throwable nextCause = cause.getCause();
            // The current trace becomes the reference for the next cause, so each link is trimmed
            // against its direct predecessor.
            stackTrace = prevStackTrace;
            cause = nextCause;
        }
        return builder.toString();
    }
}
