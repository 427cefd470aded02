/*
 * Resolves an ad link to its final target on a background thread, then opens it with a view Intent
 * on the main thread. openLink creates a new RedirectTask, stores it in worker so a caller can
 * cancel it, and starts its thread; resolveRedirects follows temporary redirects by recursion and
 * the result is posted to the main looper. The listener is called without a null check before the
 * activity starts, so it has to be set before a result arrives. Cancellation uses the task's
 * cancelled flag and a thread interrupt, and both are checked before the result is used.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.text.TextUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public final class RedirectFollower {

    /**
     * Prefixes tried in order before any request; only the first match is applied, and
     * String.replace rewrites every occurrence of it in the URL, not just the leading one.
     */
    private static List stripPrefixes = Arrays.asList(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""));
    public Listener listener = null;
    public RedirectTask worker = null;
    Context context;

    public RedirectFollower(Context context) {
        this.context = context;
    }

    public interface Listener {
        void onComplete();
    }

    /**
     * Each call replaces worker with a fresh task, so cancelling through worker reaches only the
     * most recent link.
     */
    public final void openLink(final String entryUrl) {
        worker = new RedirectTask();
        // Held in a final local so the thread and the posted runnable keep using this task even if
        // worker is replaced later.
        final RedirectTask task = worker;
        task.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String targetUrl = task.resolveRedirects(entryUrl);
                    // The result is posted to the main looper so the listener and startActivity
                    // run on the UI thread; cancelled is checked there because cancel can arrive
                    // while the request is running.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // A null target means the thread was interrupted, so nothing is
                                // opened.
                                if (targetUrl != null && !task.cancelled) {
                                    listener.onComplete();
                                    String url = targetUrl;
                                    try {
                                        // If no activity handles the URL, one retry follows for
                                        // URLs with the outer prefix; a URL matching neither inner
                                        // prefix is retried unchanged, and a second failure is
                                        // ignored.
                                        context.startActivity(new Intent(TextUtil.decode(""), Uri.parse(url)));
                                    } catch (ActivityNotFoundException e) {
                                        // Retry once with a rewritten URL
                                        if (url.startsWith(TextUtil.decode(""))) {
                                            if (url.startsWith(TextUtil.decode(""))) {
                                                url = url.replace(TextUtil.decode(""), TextUtil.decode(""));
                                            } else if (url.startsWith(TextUtil.decode(""))) {
                                                url = url.replace(TextUtil.decode(""), TextUtil.decode(""));
                                            }
                                            try {
                                                context.startActivity(new Intent(TextUtil.decode(""), Uri.parse(url)));
                                            } catch (ActivityNotFoundException ignored) {}
                                        }
                                    } catch (Throwable e) {
                                        // Any other failure while starting the activity is both
                                        // reported and logged with its cause.
                                        ErrorLogger.log(TextUtil.decode(""), null, e);
                                        AdLog.errorWithCause(TextUtil.decode(""), e);
                                    }
                                }
                            } catch (Throwable e) {
                                ErrorLogger.log(TextUtil.decode(""), null, e);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Catches failures while resolving or posting, so the background thread never
                    // ends on an uncaught exception.
                    ErrorLogger.log(TextUtil.decode(""), null, e);
                }
            }
        });
        task.thread.start();
    }

    public final class RedirectTask {

        Thread thread = null;
        /**
         * Set by cancel() and checked on the main thread just before the result is used.
         */
        boolean cancelled = false;

        /**
         * Returns the last URL reached, or null when interrupted. After prefix stripping, a URL
         * with the matched leading marker is returned with no request; otherwise one request is
         * made with redirects off and 8-second connect and read limits. A 302 with a location
         * header recurses on that location; any other response, or an IOException other than an
         * interrupt, returns the current URL, so a failed hop still yields a link to open.
         */
        final String resolveRedirects(String targetUrl) {
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }

            String nextUrl = targetUrl;

            for (Object prefix0 : stripPrefixes) {
                String prefix = (String) prefix0;
                if (nextUrl.startsWith(prefix)) {
                    nextUrl = nextUrl.replace(prefix, TextUtil.decode(""));
                    break;
                }
            }

            if (nextUrl.startsWith(TextUtil.decode(""))) {
                return nextUrl;
            }

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(nextUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(8000);
                urlConnection.setReadTimeout(8000);
                // Redirects are followed by hand so every hop gets the prefix stripping and the
                // interrupt check.
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);
                urlConnection.setRequestProperty(TextUtil.decode(""), TextUtil.decode(""));
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod(TextUtil.decode(""));

                int responseCode = urlConnection.getResponseCode();
                // Only 302 is followed; 301, 303 and 307 responses end the chain at the current
                // URL.
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String redirectUrl = urlConnection.getHeaderField(TextUtil.decode(""));
                    if (redirectUrl != null) {
                        // A location starting with this marker is made absolute from this URL's
                        // protocol and host, for example protocol, separator, host, then the
                        // location; the current URL's port is not kept.
                        if (redirectUrl.startsWith(TextUtil.decode(""))) {
                            redirectUrl = url.getProtocol() + TextUtil.decode("") + url.getHost() + redirectUrl;
                        }
                        // There is no depth limit; recursion stops only on a response that is not
                        // a 302 with a location, on an error, or on an interrupt.
                        return resolveRedirects(redirectUrl);
                    }
                }
                return nextUrl;
            } catch (InterruptedIOException e) {
                // An interrupt from cancel() that reaches the I/O surfaces here and yields null.
                return null;
            } catch (IOException e) {
                return nextUrl;
            } finally {
                // Runs only after any recursive hop has returned, so a chain keeps one connection
                // open per hop until it finishes.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        /**
         * Synchronized on the task; the interrupt makes the next isInterrupted check in
         * resolveRedirects return null, and the flag stops the main-thread step even if the result
         * was already posted.
         */
        public final synchronized void cancel() {
            cancelled = true;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }
}
