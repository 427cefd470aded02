package com.purplebrain.adbuddiz.sdk.net;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.storage.PrefsStore;
import com.purplebrain.adbuddiz.sdk.storage.ReportFilter;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.StreamUtils;
import com.purplebrain.adbuddiz.sdk.device.NetworkState;

import text.TextUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base class for HTTP tasks that run on a shared thread pool and are retried with
 * growing delays when they fail. A listener is notified when all retries have been exhausted.
 */
public abstract class BaseTask implements Runnable {

	/**
	 * Receives callbacks when all retries have been exhausted.
	 *
	 */
	public interface Listener {

		void onRetriesExhausted(BaseTask task);

	}

	/** parallel thread pool for wrapping tasks */
	private static ExecutorService parallelPool;

	/** single thread pool for wrapping tasks */
	private static ExecutorService serialPool;

	/** hands a failed task back to its pool once its retry delay has passed, so no pool thread waits */
	private static final ScheduledExecutorService retryTimer = Executors.newSingleThreadScheduledExecutor();

	protected Listener listener;

	protected int retryCount = 0;

	int maxRetries = 10;

	protected int priority = 0;

	private boolean cancelled = false;

	/**
	 * When set, a report of a successful run is appended to the stored reports.
	 */
	public boolean saveReport = false;

	private ReportPayload report = null;

	/**
	 * Initializes an HTTP URL connection with SDK-specific default values.
	 * 
	 * @param url connection URL
	 * @param method HTTP method ("GET", "POST", other)
	 * @return new connection instance
	 */
	public static HttpURLConnection createConnection(URL url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setInstanceFollowRedirects(true);
		conn.setUseCaches(false);
		conn.setAllowUserInteraction(false);
		conn.setRequestProperty(TextUtil.spu(""),TextUtil.spu(""));
		conn.setDoInput(true);
		conn.setRequestMethod(method);
		return conn;
	}

	/**
	 * Closes and releases both internal thread pools.
	 */
	public static void shutdownPools() {
		synchronized (BaseTask.class) {
			if (parallelPool != null) {
				parallelPool.shutdown();
				parallelPool = null;
			}
			if (serialPool != null) {
				serialPool.shutdown();
				serialPool = null;
			}
		}
	}

	private static ExecutorService parallelPool() {
		if (parallelPool == null || parallelPool.isShutdown()) {
			synchronized (BaseTask.class) {
				if (parallelPool == null || parallelPool.isShutdown()) {
					parallelPool = Executors.newFixedThreadPool(3);
				}
			}
		}
		return parallelPool;
	}

	private static ExecutorService serialPool() {
		if (serialPool == null || serialPool.isShutdown()) {
			synchronized (BaseTask.class) {
				if (serialPool == null || serialPool.isShutdown()) {
					serialPool = Executors.newSingleThreadExecutor();
				}
			}
		}
		return serialPool;
	}

// -------------------------------------------------------------------------

	/**
	 * Returns true if tasks that extend BaseTask are always executed in a single-threaded thread pool,
	 * and false if they're submitted to a multi-threaded pool. 
	 */
	protected abstract boolean isPersistent();

	/**
	 * Returns a string that identifies this task. 
	 * 
	 * @return tag for a BaseTask subclass
	 */
	protected abstract String getTag();

	/**
	 * Execute abstract method holds the task-specific implementation of the HTTP request.
	 * 
	 * @throws HttpStatusException if the request fails at the application level
	 */
	protected abstract void execute() throws HttpStatusException, IOException, JSONException;

// -------------------------------------------------------------------------

	/**
	 * Schedules the task for execution.
	 */
	public final void schedule() {
		retryCount++;
		ExecutorService exe = isPersistent() ? serialPool() : parallelPool();
		try {
			exe.execute(this);
		} catch (RejectedExecutionException e) {
			exe = Executors.newSingleThreadExecutor();
			exe.execute(this);
			exe.shutdown();
		}
	}

	/**
	 * Returns the number of times this task has been scheduled.
	 * 
	 * @return the number of times this task has been scheduled
	 */
	public final int getRetryCount() {
		return retryCount;
	}

	protected final InputStream openResponseStream(HttpURLConnection conn) throws IOException {
		// records the header value in the report if the server included it in the response
		String downloadedBytes = conn.getHeaderField(TextUtil.spu(""));
		if (downloadedBytes != null) {
			report.failCount = Long.parseLong(downloadedBytes);
		}

		InputStream in;
		if (conn.getResponseCode() >= 400) {
			in = conn.getErrorStream();
		} else {
			in = conn.getInputStream();
		}

		String encoding = conn.getHeaderField(TextUtil.spu(""));
		if (TextUtil.spu("").equalsIgnoreCase(encoding)) {
			in = new GZIPInputStream(in);
		}

		return in;
	}

	/**
	 * Sets the listener for this task.
	 * 
	 * @param listener listener instance
	 */
	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	final void writeBody(HttpURLConnection conn, String body) throws IOException {
		report.successCount = body.getBytes().length;
		conn.setRequestProperty(TextUtil.spu(""),TextUtil.spu(""));
		conn.setRequestProperty(TextUtil.spu(""),TextUtil.spu(""));
		conn.setDoOutput(true);
		BufferedOutputStream outputStream = new BufferedOutputStream(new GZIPOutputStream(conn.getOutputStream()));
		outputStream.write(body.getBytes(TextUtil.spu("")));
		outputStream.flush();
		outputStream.close();
	}

	protected void scheduleRetry(boolean appException) {
		int delay = 30000;
		if (retryCount < maxRetries) {
			if (appException) {
				// randomized backoff for app exceptions: 10-20s, 30-60s, 1-2m, 15-30m, 1-2h, ...
				switch (retryCount) {
				case 1:
					delay = 10000 + new Random().nextInt(10000);
					break;
				case 2:
					delay = 30000 + new Random().nextInt(30000);
					break;
				case 3:
					delay = 60000 + new Random().nextInt(60000);
					break;
				case 4:
					delay = 60000 * 15 + new Random().nextInt(60000 * 15);
					break;
				default:
					delay = 60000 * 60 + new Random().nextInt(60000 * 60);
					break;
				}
			} else {
				// fixed backoff for the rest of exceptions: 1s, 3s, 7s, 30s, 1m, 15m, 1h, 1h, ...
				switch (retryCount) {
				case 1:
					delay = 1000;
					break;
				case 2:
					delay = 3000;
					break;
				case 3:
					delay = 7000;
					break;
				case 4:
					break;
				case 5:
					delay = 60000;
					break;
				case 6:
					delay = 60000 * 15;
					break;
				default:
					delay = 60000 * 60;
					break;
				}
			}
			AdLog.info(TextUtil.spu("") + delay + TextUtil.spu("") + (retryCount + 1) + TextUtil.spu("") + this.getClass().getSimpleName());
			retryTimer.schedule(new Runnable() {
				@Override
				public void run() {
					schedule();
				}
			}, delay, TimeUnit.MILLISECONDS);
		} else {
			// no more retries, notify listener
			if (listener != null) {
				listener.onRetriesExhausted(this);
			}
		}
	}


	// ----- HTTP UTILS ----------------------------------------------------------
	protected final String readBody(HttpURLConnection conn) throws IOException {
		return StreamUtils.readAll(openResponseStream(conn));
	}

	protected final HttpURLConnection post(URL url, String body) throws IOException {
		HttpURLConnection conn = createConnection(url, TextUtil.spu(""));
		writeBody(conn, body);
		return conn;
	}

	public final boolean isCancelled() {
		synchronized (this) {
			return cancelled;
		}
	}

	public final void cancel() {
		synchronized (this) {
			if (!cancelled) {
				cancelled = true;
			}
		}
	}

	/**
	 * Executes the task in whatever thread pool this.schedule() told it to run in.
	 */
	@Override
	public void run() {
		// last-chance task cancelling measure, in case task was cancelled while
		// waiting for its turn to be scheduled
		if (isCancelled()) {
			AdLog.info(TextUtil.spu("") + getTag());
			return;
		}

		boolean executed = false;
		boolean appException = true;
		try {
			AdLog.info(TextUtil.spu("") + getTag());

			// initialize report object
			Context context = AdBuddiz.getContext();
			report = new ReportPayload();
			report.name = getTag();
			report.startTime = System.currentTimeMillis();
			if (context != null) {
				report.httpStatus = NetworkState.getNetworkType(context);
				report.retryCount = NetworkState.getNetworkSubtype(context);
			}
			execute();

			// set report duration and store it
			report.endTime = System.currentTimeMillis() - report.startTime;
			if (context != null && saveReport) {
				try {
					JSONArray reports = ReportFilter.loadReports(context);
					reports.put(report.toJson());
					PrefsStore.putJsonArray(context, TextUtil.spu(""), reports);
				} catch (JSONException e) {
					// the report is not stored if it can't be serialized
				}
			}

			if (!isCancelled()) {
				AdLog.info(TextUtil.spu("") + this.getTag());
			} else {
				AdLog.info(TextUtil.spu("") + this.getTag());
			}
			// request was sent and accepted by the server, stop retrying
			executed = true;
			appException = false;
		} catch (HttpStatusException e) {
			// request failed at the application level, retry it later with longer delays
			AdLog.error(TextUtil.spu("") + this.getClass().getSimpleName() + TextUtil.spu("") + e.getMessage());
		} catch (UnknownHostException e) {
			// host could not be resolved
			AdLog.error(TextUtil.spu("") + getTag());
			appException = false;
		} catch (ConnectException e) {
			AdLog.error(TextUtil.spu("") + getTag());
			appException = false;
		} catch (SocketTimeoutException e) {
			AdLog.error(TextUtil.spu("") + getTag());
			appException = false;
		} catch (SSLHandshakeException e) {
			AdLog.info(TextUtil.spu("") + getTag());
			appException = false;
		} catch (Exception ex) {
			AdLog.error(TextUtil.spu("") + getTag() + TextUtil.spu("") + ex.toString());
			appException = false;
		} catch (Throwable th) {
			ErrorLogger.log(TextUtil.spu(""), null, th);
			AdLog.error(TextUtil.spu("") + this.getTag());
			appException = false;
		}

		if (!executed) {
			// request failed, schedule retry if task cancel flag is not set
			if (isCancelled()) {
				AdLog.info(TextUtil.spu("") + (retryCount + 1) + TextUtil.spu("") + this.getClass().getSimpleName());
			} else {
				scheduleRetry(appException);
			}
			}
	}
}
