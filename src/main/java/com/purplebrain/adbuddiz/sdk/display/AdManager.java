/*
 * A single shared instance sets up the ad SDK state, checks whether an ad may be shown, and
 * launches the full-screen ad activity. Every failure goes through one error path. initialize
 * stores the context and prepares device ids, stored prefs, the request controller and the ad
 * cache. loadAd and showAd both run checkCanShowAd first, which turns each failed precondition
 * into a typed exception whose error code reportError logs and may send. showAd moves itself to
 * the main looper when called from another thread; on a retryable failure soon after initialize it
 * starts AdShowRetryTask, and on success it starts ImpressionTask.
 */
package com.purplebrain.adbuddiz.sdk.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizActivity;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.exception.AdAlreadyOnScreenException;
import com.purplebrain.adbuddiz.sdk.exception.AdBuddizErrorException;
import com.purplebrain.adbuddiz.sdk.exception.AdFetchException;
import com.purplebrain.adbuddiz.sdk.exception.AdLimitException;
import com.purplebrain.adbuddiz.sdk.exception.AdNotReadyException;
import com.purplebrain.adbuddiz.sdk.exception.AdRequestException;
import com.purplebrain.adbuddiz.sdk.exception.ManifestException;
import com.purplebrain.adbuddiz.sdk.exception.MissingPermissionException;
import com.purplebrain.adbuddiz.sdk.exception.NetworkTimeoutException;
import com.purplebrain.adbuddiz.sdk.exception.NullContextException;
import com.purplebrain.adbuddiz.sdk.exception.PlacementBlockedException;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.AdEvent;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.loader.AdCacheManager;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.net.ErrorReportTask;
import com.purplebrain.adbuddiz.sdk.device.AndroidVersion;
import com.purplebrain.adbuddiz.sdk.device.DeviceIds;
import com.purplebrain.adbuddiz.sdk.device.NetworkState;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;
import com.purplebrain.adbuddiz.sdk.storage.AppStatePrefs;
import com.purplebrain.adbuddiz.sdk.util.AdIdentity;
import com.purplebrain.adbuddiz.sdk.util.AdSession;
import com.purplebrain.adbuddiz.sdk.util.TaskRunner;
import com.purplebrain.adbuddiz.sdk.util.TaskRunner$3;
import com.purplebrain.adbuddiz.sdk.util.TaskRunner$5;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ScreenUtils;
import com.purplebrain.adbuddiz.sdk.util.TimeUtils;
import com.purplebrain.adbuddiz.sdk.util.AdActivityIntentBuilder;
import com.purplebrain.adbuddiz.sdk.util.SessionStarter;
import com.purplebrain.adbuddiz.sdk.util.StateInitializer;

import app.text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class AdManager
{
  /**
   * Created lazily in getInstance while holding lock, and only ever assigned there.
   */
  private static AdManager  instance    = null;
  /**
   * Used only as the monitor for getInstance.
   */
  private static Boolean    lock        = true;
  /**
   * Set by initialize, loadAd and showAd, and read by showAd to start the activity and by
   * ImpressionTask; loadAd and showAd treat null as not yet initialized.
   */
  public Context            context     = null;
  /**
   * Wall-clock millis of the last initialize with a non-null context; showAd passes it to
   * TimeUtils.isRecent with 500 to decide whether to retry.
   */
  private Long              lastInitTime = null;
  public AdBuddizDelegate   delegate    = null;
  
  private AdManager() {}
  
  /**
   * The synchronized block stops two threads from both seeing null and creating two instances.
   */
  public static AdManager getInstance()
  {
    synchronized(lock)
    {
      if(instance == null)
      {
        instance = new AdManager();
      }
      return instance;
    }
  }
  
  /**
   * Writes one error log line: a decoded prefix, the error's name, a decoded separator, then the
   * message.
   */
  private static void logError(final AdBuddizError error,
    final String message)
  {
    AdLog.error(StringDecoder.decode("")+error.getName()+StringDecoder.decode("")+message);
  }
  
  /**
   * Logs a message chosen per error code, then posts TaskRunner$5 with the error when permanent is
   * true. When canReport is true, it sends an ErrorReportTask only if the error appears in the
   * settings list picked by the event's source. showAd always passes true for both flags; loadAd
   * passes permanent false and uses its firstRequest flag as canReport.
   */
  private static void reportError(final AdEvent adEvent,
    final AdBuddizError error, final boolean permanent,
    final boolean canReport)
  {
    switch(error)
    {
      case MISSING_PUBLISHER_KEY:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case UNKNOWN_EXCEPTION_RAISED:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case AD_IS_ALREADY_ON_SCREEN:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case CONFIG_EXPIRED:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case FORBIDDEN_RECEIVED_FROM_NETWORK:
      {
        logError(error, StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        break;
      }
      case INVALID_PUBLISHER_KEY:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case MISSING_ADBUDDIZ_ACTIVITY_IN_MANIFEST:
      {
        logError(error, StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        break;
      }
      case NO_MORE_AVAILABLE_CACHED_ADS:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case NO_NETWORK_AVAILABLE:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case NO_MORE_AVAILABLE_ADS:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case CONFIG_NOT_READY:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case PLATFORM_MISMATCH_PUBLISHER_KEY:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case SHOW_AD_CALLS_TOO_CLOSE:
      {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        AdSession.get(false);
        // The logged message includes AdSession.getMinimumInterval(), the gap this error refers
        // to.
        logError(error,
          builder.append(AdSession.getMinimumInterval())
            .append(StringDecoder.decode(""))
            .toString());
        break;
      }
      case PLACEMENT_BLOCKED:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case ACTIVITY_PARAMETER_IS_NULL:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case MISSING_INTERNET_PERMISSION_IN_MANIFEST:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
      case UNSUPPORTED_ANDROID_SDK:
      {
        logError(error, StringDecoder.decode(""));
        break;
      }
    }
    // Only showAd's calls pass permanent, so TaskRunner$5 is posted for show failures and never
    // for loadAd failures.
    if(permanent)
    {
      new StringBuilder(StringDecoder.decode("")).append(error.name());
      TaskRunner.post(new TaskRunner$5(error));
    }
    if(canReport)
    {
      // Without the SDK context, reporting stops here, after the log lines above.
      if (AdBuddiz.getContext() == null) {
        return;
      }
      try
      {
        // If the controller is not usable this throws, and the empty catch below drops the report
        // without logging.
        AdRequestController.getInstance().checkAvailability();
        final List<AdBuddizError> enabledErrors = new ArrayList<AdBuddizError>();
        final AdSettings cache =
          AdRequestController.getInstance().getCache();
        if (adEvent.source == null) {
          return;
        }
        // SHOW_AD events check cache.blockedErrors and LOAD_AD events check cache.allowedErrors;
        // any other source leaves the list empty, so nothing is sent.
        switch (adEvent.source)
        {
          default:
            break;
          case SHOW_AD:

            enabledErrors.addAll(cache.blockedErrors);
            break;
          case LOAD_AD:

            enabledErrors.addAll(cache.allowedErrors);
            break;
        }
        if (enabledErrors.contains(error))
        {
          // The task carries the whole event as its deviceState along with the error code.
          final ErrorReportTask reportTask = new ErrorReportTask();
          reportTask.setError(error);
          reportTask.deviceState = adEvent;
          reportTask.schedule();
        }
      }
      catch (AdBuddizErrorException ignored)
      {
      }
    }
  }
  
  /**
   * Decides whether a show failure might clear by waiting. CONFIG_NOT_READY, CONFIG_EXPIRED and
   * NO_MORE_AVAILABLE_CACHED_ADS count as retryable. A null error, meaning every show check
   * passed, is tested by calling markShown(false) on the cache: an AdNotReadyException there means
   * retry, while success or any other AdBuddizErrorException means stop.
   */
  static boolean shouldRetry(AdBuddizError error)
  {
    boolean shouldRetry = false;
    if(error == null)
    {
      try
      {
        AdCacheManager.getInstance().markShown(false);
      }
      catch(AdNotReadyException e)
      {
        shouldRetry = true;
      }
      catch(AdBuddizErrorException e)
      {
      }
    }
    else if(AdBuddizError.CONFIG_NOT_READY == error)
    {
      shouldRetry = true;
    }
    else if(AdBuddizError.CONFIG_EXPIRED == error)
    {
      shouldRetry = true;
    }
    else if(AdBuddizError.NO_MORE_AVAILABLE_CACHED_ADS == error)
    {
      shouldRetry = true;
    }
    return shouldRetry;
  }
  
  /**
   * Throws on the first failed check, in this order: null context, AndroidVersion.isAtLeastSdk7
   * false, an ad already on screen, NetworkState.isNetworkAvailable false (thrown as
   * MissingPermissionException), controller unavailable, session limits, then a blocked placement.
   * Only the first failure is reported, so a null context is reported even when the network is
   * also down.
   */
  private static void checkCanShowAd(Context context, String zone)
    throws NullContextException, AdAlreadyOnScreenException,
    AdRequestException, PlacementBlockedException, AdLimitException,
    ManifestException
  {
    if(context == null)
    {
      throw new NullContextException();
    }
    if(!AndroidVersion.isAtLeastSdk7())
    {
      throw new ManifestException();
    }
    if(AdBuddizActivity.isAdOnScreen())
    {
      throw new AdAlreadyOnScreenException();
    }
    if(!NetworkState.isNetworkAvailable(context))
    {
      throw new MissingPermissionException();
    }
    try
    {
      AdRequestController.getInstance().checkAvailability();
    }
    catch(MissingPermissionException e)
    {
      AdRequestController.getInstance().refreshIfStale();
      throw e;
    }
    catch(NetworkTimeoutException e)
    {
      AdRequestController.getInstance().refreshIfStale();
      throw e;
    }
    AdSession adSession = AdSession.get(false);
    // Either the total limit or the hourly limit of the session blocks the show.
    if(adSession.isLimitReached() || adSession.isHourlyLimitReached())
    {
      throw new AdLimitException();
    }
    // containsCampaign(zone) being true is treated as a blocked placement.
    if(AdRequestController.getInstance().containsCampaign(zone))
    {
      throw new PlacementBlockedException();
    }
  }
  
  /**
   * Non-throwing form of checkCanShowAd: returns e.error from the thrown AdBuddizErrorException,
   * or null when every check passes. AdShowRetryTask feeds the result to shouldRetry.
   */
  static AdBuddizError getShowError(Context context, String zone)
  {
    AdBuddizError error = null;
    try
    {
      checkCanShowAd(context, zone);
    }
    catch(AdBuddizErrorException e)
    {
      error = e.error;
    }
    return error;
  }
  
  /**
   * Synchronized on this instance, as are loadAd and showAd. With a non-null context and a stored
   * id, it refreshes the advertising id and, if the saved flag or device id changed, clears the
   * stored history before fetching ads and preparing the cache. Any Throwable is logged with
   * source INITIALIZE and swallowed, so callers never see an exception.
   */
  public final synchronized void initialize(Context context)
  {
    try
    {
      AdLog.info(StringDecoder.decode(""));
      if(context == null)
      {
        AdLog.error(StringDecoder.decode(""));
      }
      else
      {
        this.context = context;
        // Set before the id and version checks, so even an initialize that stops early later lets
        // showAd retry.
        lastInitTime = System.currentTimeMillis();
        ScreenUtils.saveFullscreenFlag(context);
        String publisherKey = AdIdentity.getId(context);
        if(publisherKey == null)
        {
          AdLog.error(StringDecoder.decode(""));
        }
        else
        {
          if(AndroidVersion.isAtLeastSdk7())
          {
            DeviceIds.refreshAdvertisingId(context);
            // The two saves are separate statements, so both stored values are updated even when
            // the first one reports a change.
            boolean saveTestModeChanged = AppStatePrefs.saveFlagIfChanged();
            boolean saveDeviceIdChanged = AppStatePrefs.saveDeviceIdIfChanged();
            if(saveTestModeChanged || saveDeviceIdChanged)
            {
              AdLog.info(StringDecoder.decode(""));
              AdHistory.clearStoredHistory(context);
              // Only a device id change resets the caches, the stored id and the app state; a flag
              // change alone just clears the history.
              if(saveDeviceIdChanged)
              {
                AdCacheManager.getInstance().clear();
                AdRequestController.getInstance().clearCache();
                AdIdentity.clearStoredId(context);
                AppStatePrefs.resetStoredState();
              }
            }
            // The fetch comes after any reset, so it starts from the cleared caches.
            AdRequestController.getInstance().fetchAds();
            StateInitializer.init(context);
            SessionStarter.start(context);
            AdCacheManager adCacheManager = AdCacheManager.getInstance();
            adCacheManager.prepare(context);
            adCacheManager.loadCached(context, adCacheManager.context);
            if(saveTestModeChanged || saveDeviceIdChanged)
            {
              // After a reset the cache gets markFailed(false), the same call showAd makes when
              // getAd fails.
              AdCacheManager.getInstance().markFailed(false);
            }
          }
        }
      }
    }
    catch(Throwable e)
    {
      ErrorLogger.log(AdEvent.Source.INITIALIZE, e);
      AdLog.errorWithCause(StringDecoder.decode(""), e);
    }
  }
  
  /**
   * Returns true only when every show check passes and markShown(false) on the cache does not
   * throw. firstRequest is the opposite of adSession.isTooSoon(), read before the checks, and is
   * passed on as reportError's canReport. So a failure that comes too soon is logged but never
   * sent. adSession.release() runs on every path except the early return below.
   */
  public final synchronized boolean loadAd(Context context, String zone)
  {
    boolean adLoaded = false;
    boolean firstRequest = true;
    AdEvent adEvent = new AdEvent(AdEvent.Source.LOAD_AD, zone);
    AdSession adSession = AdSession.get(false);
    try
    {
      // loadAd never calls initialize itself; without a stored context it only logs and returns
      // false.
      if(this.context == null)
      {
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        AdLog.error(StringDecoder.decode(""));
        return adLoaded;
      }
      // The caller's context replaces the stored one before checkCanShowAd runs, even if it is
      // null.
      this.context = context;
      ScreenUtils.saveFullscreenFlag(context);
      firstRequest = !adSession.isTooSoon();
      AdLog.info(StringDecoder.decode(""));
      checkCanShowAd(context, zone);
      AdCacheManager.getInstance().markShown(false);
      adLoaded = true;
    }
    catch(AdBuddizErrorException e)
    {
      reportError(adEvent, e.error, false, firstRequest);
    }
    catch(Throwable e)
    {
      reportError(adEvent, AdBuddizError.UNKNOWN_EXCEPTION_RAISED,
        false, firstRequest);
      AdLog.errorWithCause(StringDecoder.decode(""), e);
    }
    adSession.release();
    return adLoaded;
  }

  /**
   * If never initialized, a null context is reported as ACTIVITY_PARAMETER_IS_NULL, while a
   * non-null one triggers initialize first. On the main thread, each AdBuddizErrorException is
   * reported with both flags true. An ActivityNotFoundException, a RuntimeException rather than an
   * AdBuddizErrorException, skips the inner catches and is reported as the missing manifest
   * activity.
   */
  public final synchronized void showAd(Context context, String zone) {
    AdEvent adEvent = new AdEvent(AdEvent.Source.SHOW_AD, zone);
    try {
      if (this.context == null) {
        if (context == null) {
          reportError(adEvent, AdBuddizError.ACTIVITY_PARAMETER_IS_NULL, true, true);
          return;
        }
        else {
          AdLog.error(StringDecoder.decode(""));
          AdLog.error(StringDecoder.decode(""));
          AdLog.error(StringDecoder.decode(""));
          AdLog.error(StringDecoder.decode(""));
          AdLog.error(StringDecoder.decode(""));
          initialize(context);
        }
      }
      // The ad activity is started only on the main thread; other threads post ShowAdOnMainTask to
      // the main looper and return.
      if (!Looper.getMainLooper().equals(Looper.myLooper())) {
        if (context == null) {
          reportError(adEvent, AdBuddizError.ACTIVITY_PARAMETER_IS_NULL, true, true);
        }
        new Handler(Looper.getMainLooper()).post(new ShowAdOnMainTask(this, context, zone));
      }
      else {
        AdBuddizError error = null;
        boolean shown = false;
        try {
          AdLog.info(StringDecoder.decode(""));
          checkCanShowAd(context, zone);
          this.context = context;
          ScreenUtils.saveFullscreenFlag(context);
          // An AdFetchException from getAd is caught before the general handler, so the cache is
          // marked failed before the error is reported.
          Ad ad = AdCacheManager.getInstance().getAd(context, false);
          // The session is acquired only after getAd has returned an ad.
          AdSession.get(false).acquire();
          final AdActivityIntentBuilder intentBuilder = new AdActivityIntentBuilder(this.context);
          intentBuilder.ad = ad;
          intentBuilder.placement = zone;
          Intent intent = intentBuilder.build();

          this.context.startActivity(intent);
          shown = true;
          // After the launch, TaskRunner$3 is posted and the impression is recorded on its own
          // thread, so that work does not run on the main thread.
          TaskRunner.post(new TaskRunner$3());
          new Thread(new ImpressionTask(this, ad)).start();
        }
        catch (AdFetchException e) {
          error = e.error;
          AdCacheManager.getInstance().markFailed(false);
          reportError(adEvent, error, true, true);
        }
        catch (AdBuddizErrorException e) {
          error = e.error;
          reportError(adEvent, error, true, true);
        }
        // Shortly after initialize, keep retrying in the background while the error is retryable
        if (!shown && lastInitTime != null && TimeUtils.isRecent(lastInitTime, 500) &&
            shouldRetry(error)) {
          // The retry runs on a new thread because it sleeps in a polling loop before calling
          // showAd again.
          new Thread(new AdShowRetryTask(this, context, zone)).start();
        }
      }
    }
    catch (ActivityNotFoundException e) {
      reportError(adEvent, AdBuddizError.MISSING_ADBUDDIZ_ACTIVITY_IN_MANIFEST, true, true);
    }
    catch (Throwable e) {
      reportError(adEvent, AdBuddizError.UNKNOWN_EXCEPTION_RAISED, true, true);
      AdLog.errorWithCause(StringDecoder.decode(""), e);
    }
  }
}
