/*
 * Posts one ad event to the event URL as a gzipped JSON body. The body holds app, device and
 * network info, the event name, the screen orientation, the current time and the ad's own fields.
 * Tasks run on the shared three-thread pool, so several events can be in flight at once. A status
 * of 500 or more throws HttpStatusException so BaseTask.run retries with randomized delays, while
 * any other status counts as delivered.
 */
package com.purplebrain.adbuddiz.sdk.net;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.AdUrls;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;

import text.TextUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.net.info.app.AppInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.device.DeviceInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.network.NetworkInfoCollector;

public final class EventTask extends BaseTask {

	public Ad ad;

	public String eventName;
	
	@Override
	public final void execute() throws HttpStatusException, IOException, JSONException {
		HttpURLConnection conn = null;
		try {
			// build request parameters
			URL url = AdUrls.getEventUrl();
			Context context = AdBuddiz.getContext();

			JSONObject request_p = new JSONObject();

			// The collectors run again on every attempt, so a retried request carries the info
			// current at send time.
			request_p.put(TextUtil.spu(""),new AppInfoCollector().collect(context).toJson());
			request_p.put(TextUtil.spu(""),new DeviceInfoCollector().collect(context).toJson());
			request_p.put(TextUtil.spu(""),new NetworkInfoCollector().collect(context).toJson());
			request_p.put(TextUtil.spu(""), eventName);
			request_p.put(TextUtil.spu(""), ScreenOrientation.currentOrientation().name());
			// This time is taken per attempt, so after a retry it is the send time, not the time
			// the event was created.
			request_p.put(TextUtil.spu(""), System.currentTimeMillis());

			// ad must be set before scheduling; a null ad throws here, and run() retries it on the
			// fixed, non-application schedule.
			ad.writeTo(context, request_p);

			// make request
			conn = this.post(url, request_p.toString());

			// check response status
			int status = conn.getResponseCode();
			// 4xx statuses are not thrown, so run() marks the task executed and never retries it.
			if (status >= 500) {
				throw new HttpStatusException(TextUtil.spu("") + status);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	public final boolean isPersistent() {
		// false puts the task on the three-thread pool rather than the serial one.
		return false;
	}

	@Override
	public final String getTag() {
		return TextUtil.spu("");
	}

}
