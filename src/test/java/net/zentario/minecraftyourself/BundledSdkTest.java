/*
 * Tests classes of the bundled ad SDKs under Robolectric without reaching any ad network. Each
 * test builds SDK objects directly, drives one path, and checks the result. The paths are load
 * callbacks, waterfall loading, adapter and placement routing, HTTP retries, image decoding,
 * stored ids and history, and view layout. Several classes are singletons shared by every test in
 * the run: RewardedEventDispatcher, UnityAdsManager, ShowFrequencyManager and
 * RewardedVideoManager. Tests that set listeners on them clear those listeners before returning.
 * Where a result may be posted to the main thread, the test idles the main looper before
 * asserting.
 */
package net.zentario.minecraftyourself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.image.ImageResource;
import com.bribetra.sdk.loading.queue.AdItemState;
import com.bribetra.sdk.loading.queue.ExpiryTimer;
import com.bribetra.sdk.loading.queue.LoadState;
import com.bribetra.sdk.loading.queue.WaterfallQueue;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.mytarget.MyTargetNativeAdapter;
import com.bribetra.sdk.mediation.mytarget.MyTargetNetwork;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;
import com.bribetra.sdk.mediation.unity.UnityAdsManager;
import com.bribetra.sdk.mediation.unity.UnityProvider;
import com.bribetra.sdk.mediation.unity.UnityRewardedAd;
import com.bribetra.sdk.model.ChainScope;
import com.bribetra.sdk.rewarded.adapter.RewardedEventDispatcher;
import com.bribetra.sdk.util.ShowFrequencyManager;
import com.bribetra.sdk.widget.BadgeDrawable;
import com.facebook.ads.internal.http.request.HttpClient2;
import com.facebook.ads.internal.http.request.HttpGetRequest;
import com.facebook.ads.internal.http.request.HttpMethod;
import com.facebook.ads.internal.http.request.HttpResponse2;
import com.facebook.ads.internal.media.ImageCache;
import com.purplebrain.adbuddiz.sdk.display.RewardedVideoManager;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;
import com.purplebrain.adbuddiz.sdk.storage.PrefsStore;
import com.purplebrain.adbuddiz.sdk.storage.PruneRunnable;
import com.purplebrain.adbuddiz.sdk.util.AdIdentity;
import com.purplebrain.adbuddiz.sdk.util.ScreenUtils;
import com.purplebrain.adbuddiz.sdk.util.video.ExpiryGuard;
import com.purplebrain.adbuddiz.sdk.util.video.ProgressTimer;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled ad SDKs' rules that their loads, shows and reports rest on (no ad network is reached). */
@RunWith(RobolectricTestRunner.class)
public class BundledSdkTest {

	/**
	 * Four separate checks in one method. The dispatcher must forward only a successful load:
	 * onLoaded(false) adds nothing and onLoaded(true) adds one event. An image whose file was
	 * never written must decode to an invalid resource. An ERROR event in the error-report scope
	 * must pass the frequency check with a fresh config. Drawing a badge must leave the canvas
	 * matrix at identity.
	 */
	@Test
	public void bribetraReportsAFailedFetchAndAMissingImageAsFailuresAndSendsErrorReportsAndDrawsABadgeInPlace() {
		final List<String> events = new ArrayList<>();
		RewardedEventDispatcher dispatcher = RewardedEventDispatcher.getInstance();
		dispatcher.rewardedListener = new BribeTraRewardedEventListener() {
			@Override
			public void onAdFetched() {
				events.add("fetched");
			}

			@Override
			public void onError(String error) {
			}
		};
		dispatcher.onLoaded(false);
		// Idling runs anything onLoaded posted to the main thread, so a posted onAdFetched is
		// counted before the size is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, events.size());
		dispatcher.onLoaded(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, events.size());
		// The dispatcher is a shared singleton, so the listener is cleared to keep this test's
		// list from collecting events in later tests.
		dispatcher.rewardedListener = null;

		ImageResource image = new ImageResource("https://ads.example.org/missing.png");
		// The path points into the app's cache directory, where nothing was written, so decode()
		// has no bytes to read.
		image.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/missing.png");
		image.decode();
		assertFalse(image.isValid());

		assertTrue(ShowFrequencyManager.getInstance().canShow(new SdkConfig(), ChainScope.ERROR_REPORT, AdEventType.ERROR));

		BadgeDrawable badge = new BadgeDrawable(RuntimeEnvironment.getApplication());
		badge.setCount(3);
		// Bounds equal to the badge's intrinsic size; the 100x100 bitmap only gives draw() a real
		// canvas to work on.
		badge.setBounds(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight());
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		badge.draw(canvas);
		// An identity matrix after draw() means any translate or scale the badge applied was
		// undone before it returned.
		assertTrue(canvas.getMatrix().isIdentity());
	}

	/** A source after those that already filled the waterfall's limit is not left loading; one without loader settings loads. */
	@Test
	public void bribetraWaterfallLoadsNothingPastItsLimitAndLoadsASourceWithoutLoaderSettings() throws Exception {
		Cache cache = new Cache();
		CacheEntry first = new CacheEntry();
		CacheEntry second = new CacheEntry();
		cache.entries.add(first);
		cache.entries.add(second);
		WaterfallQueue queue = new WaterfallQueue(cache, 1, null, 1, 0, 0);
		// The cast gives access to adCount and setState, which the test uses to mark the first
		// entry as loaded with one ad before load() runs.
		AdItemState filled = (AdItemState) queue.getItemState(first);
		filled.adCount = 1;
		filled.setState(LoadState.LOADED);

		queue.load();
		// With the first entry counted as loaded, load() must start nothing, so the queue does not
		// report loading.
		assertFalse(queue.isLoading());

		Cache single = new Cache();
		CacheEntry entry = new CacheEntry();
		// A real native adapter gives the single entry something that load() can start.
		entry.ad = new MyTargetNetwork().createNativeAd(RuntimeEnvironment.getApplication());
		single.entries.add(entry);
		WaterfallQueue waterfall = new WaterfallQueue(single, 1, new ExpiryTimer(null, null), 1, 0, 0);
		waterfall.load();
		// The single entry has nothing loaded yet, so load() must start it and isLoading turns
		// true.
		assertTrue(waterfall.isLoading());
	}

	/**
	 * Configures a native adapter and attaches an error listener, then calls c() and then e().
	 * After the main looper is idled, no onError may have arrived.
	 */
	@Test
	public void bribetraMyTargetNativeAdDestroyedBeforeItsAnswerReportsNothing() throws Exception {
		final List<String> events = new ArrayList<>();
		MyTargetNativeAdapter ad = (MyTargetNativeAdapter) new MyTargetNetwork().createNativeAd(RuntimeEnvironment.getApplication());
		ad.loadConfig(new JSONObject().put("", 5));
		ad.setLoadListener(new AdapterListener() {
			@Override
			public void onError(MediationError error) {
				events.add("error");
			}
		});
		ad.c();
		ad.e();
		// Idling lets any error the adapter posted to the main thread be delivered before the
		// count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, events.size());
	}

	@Test
	public void unityReportsReadinessAndRewardsOnlyForTheRewardedPlacement() throws Exception {
		UnityProvider provider = new UnityProvider();
		// An interstitial from the same provider is configured with the "video" placement. The
		// manager then has two placements to route, and the rewarded ad's listeners must see only
		// "rewardedVideo".
		provider.createInterstitialAd(null).configure(new JSONObject().put("", "video"));
		UnityRewardedAd rewarded = (UnityRewardedAd) provider.createRewardedAd(null);
		rewarded.configure(new JSONObject().put("", "rewardedVideo"));
		final List<String> events = new ArrayList<>();
		rewarded.setListener(new AdapterListener() {
			@Override
			public void onLoaded() {
				events.add("ready");
			}
		});
		// Readiness for the other placement must not reach the rewarded ad's listener.
		UnityAdsManager.getInstance().onUnityAdsReady("video");
		assertEquals(0, events.size());
		UnityAdsManager.getInstance().onUnityAdsReady("rewardedVideo");
		assertEquals(1, events.size());
		events.clear();
		// setLoadListener is overloaded. This RewardedListener form receives reward events,
		// separate from the AdapterListener given to setListener, and the casts at the end pick
		// between the overloads when passing null.
		rewarded.setLoadListener(new RewardedListener() {
			@Override
			public void onRewarded() {
				events.add("rewarded");
			}
		});

		// A completed finish on the interstitial placement grants no reward; only the rewarded
		// placement's finish adds one event.
		UnityAdsManager.getInstance().onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
		assertEquals(0, events.size());
		UnityAdsManager.getInstance().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
		assertEquals(1, events.size());
		// UnityAdsManager is a singleton, so both listeners are cleared to keep later tests' Unity
		// callbacks out of this list.
		rewarded.setLoadListener((RewardedListener) null);
		rewarded.setListener((AdapterListener) null);
	}

	/**
	 * The request step is overridden to record the connect timeout and return null instead of a
	 * response. The test expects executeWithRetries to make three attempts in all, each with a
	 * positive timeout.
	 */
	@Test
	public void facebookRetriesEachWaitABoundedConnectTimeout() throws Exception {
		final List<Integer> timeouts = new ArrayList<>();
		HttpClient2 client = new HttpClient2() {
			@Override
			protected HttpResponse2 performRequest(String url, HttpMethod method, String contentType, byte[] body) {
				// The field is read at every attempt, so a timeout changed between retries shows
				// up in the recorded list.
				timeouts.add(this.connectTimeoutMs);
				return null;
			}
		};
		client.executeWithRetries(new HttpGetRequest("https://ads.example.org/", client.createParams()));
		assertEquals(3, timeouts.size());
		for (int timeout : timeouts) {
			assertTrue(timeout > 0);
		}
	}

	@Test
	public void facebookImageCacheGivesNoBitmapForAFileThatIsNoImage() throws Exception {
		File notAnImage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "error-page.png");
		// The file holds HTML text under a .png name. Files.write replaces any earlier content, so
		// every run starts from the same bytes.
		java.nio.file.Files.write(notAnImage.toPath(), "<html>Not found</html>".getBytes("UTF-8"));
		// The bytes are not an image, so loadBitmap must return null rather than a bitmap.
		assertNull(ImageCache.getInstance(RuntimeEnvironment.getApplication()).loadBitmap(notAnImage.getPath()));
	}

	@Test
	public void adbuddizForgetsAClearedIdAndPrunesHistoryDownToItsLimit() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsStore.putString(context, "", "stored-id");
		// An id stored directly through PrefsStore must come back from getId. After clearStoredId,
		// getId must give some other value.
		assertEquals("stored-id", AdIdentity.getId(context));
		AdIdentity.clearStoredId(context);
		assertNotEquals("stored-id", AdIdentity.getId(context));

		SharedPreferences history = context.getSharedPreferences("", 0);
		// commit() writes synchronously, so the prune runnable sees all four entries.
		history.edit().clear().putString("a", "[1]").putString("b", "[2]").putString("c", "[3]").putString("d", "[4]").commit();
		// Four entries go in, with values [1] to [4] under keys a to d. Exactly one may remain
		// after run(), and it must be "d".
		new PruneRunnable(new AdHistory.PruneConfig(context, 1, 10)).run();
		assertEquals(1, history.getAll().size());
		assertTrue(history.contains("d"));
	}

	@Test
	public void adbuddizReadsTheGivenActivityAndContextSkipsAnUnreadableDurationOrCampaignAndLaysOutInsideItself() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(ScreenUtils.isFullscreen(activity));

		RewardedVideoManager.getInstance().initialize(activity);
		// initialize must keep the very activity passed in as the manager's context.
		assertSame(activity, RewardedVideoManager.getInstance().context);

		// A duration text that cannot be parsed gives null instead of throwing.
		assertNull(ProgressTimer.parseDuration(60000, "soon"));
		// Passes as long as track() throws nothing when the guard was built with null arguments.
		new ExpiryGuard(null, null, null, 60000, 0, null, null).track(TaskType.COMPLETE);

		ProgressBarView bar = new ProgressBarView(activity);
		View content = new View(activity);
		bar.addView(content);
		bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 200, 200);
		int left = content.getLeft();
		int top = content.getTop();
		// Child positions are relative to the parent. Moving the bar by (50, 60) while its size
		// stays 200x200 must therefore leave the child's left and top unchanged.
		bar.layout(50, 60, 250, 260);
		assertEquals(left, content.getLeft());
		assertEquals(top, content.getTop());
	}
}
