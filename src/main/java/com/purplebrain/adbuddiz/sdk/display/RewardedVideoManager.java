/*
 * Coordinates rewarded video ads: one shared manager stores the context given to initialize,
 * checks that an ad may be shown, and launches the ad activity from showAd. Both entry points run
 * a chain of checks (context, SDK level, network state, identity, ad already on screen, request
 * controller availability, session state), and each failure throws an exception carrying a
 * rewarded-video error code. reportErrorDetailed logs that code, can post it to the delegate
 * through TaskRunner, and sends a server report only when the settings cache lists it for the
 * event's type. initialize must succeed in storing a context before showAd will do anything, and
 * showAd reposts itself to the main looper when called from another thread.
 */
package com.purplebrain.adbuddiz.sdk.display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizActivity;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;
import com.purplebrain.adbuddiz.sdk.exception.AdAlreadyOnScreenException;
import com.purplebrain.adbuddiz.sdk.exception.AdBuddizErrorException;
import com.purplebrain.adbuddiz.sdk.exception.AdFetchException;
import com.purplebrain.adbuddiz.sdk.exception.AdLimitException;
import com.purplebrain.adbuddiz.sdk.exception.AdNotReadyException;
import com.purplebrain.adbuddiz.sdk.exception.AdRequestException;
import com.purplebrain.adbuddiz.sdk.exception.ConfigException;
import com.purplebrain.adbuddiz.sdk.exception.ManifestException;
import com.purplebrain.adbuddiz.sdk.exception.MissingPermissionException;
import com.purplebrain.adbuddiz.sdk.exception.NetworkTimeoutException;
import com.purplebrain.adbuddiz.sdk.exception.NullContextException;
import com.purplebrain.adbuddiz.sdk.loader.AdCacheManager;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdEvent;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.net.ErrorReportTask;
import com.purplebrain.adbuddiz.sdk.device.AndroidVersion;
import com.purplebrain.adbuddiz.sdk.device.NetworkState;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;
import com.purplebrain.adbuddiz.sdk.util.AdActivityIntentBuilder;
import com.purplebrain.adbuddiz.sdk.util.AdIdentity;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSession;
import com.purplebrain.adbuddiz.sdk.util.ErrorDispatchTask;
import com.purplebrain.adbuddiz.sdk.util.TaskRunner;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.IdStore;
import com.purplebrain.adbuddiz.sdk.util.ScreenUtils;
import com.purplebrain.adbuddiz.sdk.util.TimeUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class RewardedVideoManager {
	// initialization
	public Context context = null;
	// showAd
	public Long lastShowTime = null;
	public AdBuddizRewardedVideoDelegate delegate = null;

	
	/**
	 * Singleton design pattern
	 */
	private static RewardedVideoManager instance = null;
	/**
	 * Monitor for getInstance; every call locks this same Boolean object.
	 */
	private static Boolean instanceLock = true;	
	private RewardedVideoManager() {
		super();
	}
	
	/**
	 * Creates the manager on first use inside the lock, so concurrent first callers receive one
	 * shared instance.
	 */
	public static RewardedVideoManager getInstance() {
		synchronized(instanceLock) {
			if (instance == null) {
				instance = new RewardedVideoManager();
			}
			return instance;
		}
	}
	
	
	// error management
	private static void logError(AdBuddizRewardedVideoError error, String message) {
		// Produces one AdLog.error line made of decoded text, the error's name, more decoded text
		// and the message.
		AdLog.error(StringDecoder.decode("")+error.getName()+StringDecoder.decode("")+message);
	}
	
	public static void reportError(AdEvent event, AdBuddizRewardedVideoError error, String message) {
		// Shorthand that forwards the error both to the delegate and, when the settings allow, to
		// the server.
		reportErrorDetailed(event, error, message, true, true);
	}
	
	/**
	 * Runs three independent steps in order: a log line chosen by the error code, an optional
	 * asynchronous delegate notification, and an optional server report gated by the cached
	 * settings.
	 */
	public static void reportErrorDetailed(AdEvent event, AdBuddizRewardedVideoError error, String message, boolean forwardToDelegate, boolean forwardToServer) {	
		// report the error to the logger
		switch (error) {
		case UNSUPPORTED_ANDROID_SDK:
			logError(error, StringDecoder.decode(""));
			break;
		case ACTIVITY_PARAMETER_IS_NULL:
			logError(error, StringDecoder.decode(""));
			break;
		case MISSING_INTERNET_PERMISSION_IN_MANIFEST:
			logError(error, StringDecoder.decode(""));
			break;
		case MISSING_PUBLISHER_KEY:
			logError(error, StringDecoder.decode(""));
			break;
		case MISSING_ADBUDDIZ_ACTIVITY_IN_MANIFEST:
			// This case logs several extra lines after the main one, unlike most other cases.
			logError(error, StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			break;
		case CONFIG_NOT_READY:
			logError(error, StringDecoder.decode(""));
			break;
		case CONFIG_EXPIRED:
			logError(error, StringDecoder.decode(""));
			break;
		case INVALID_PUBLISHER_KEY:
			logError(error, StringDecoder.decode(""));
			break;
		case PLATFORM_MISMATCH_PUBLISHER_KEY:
			logError(error, StringDecoder.decode(""));
			break;
		case NO_NETWORK_AVAILABLE:
			logError(error, StringDecoder.decode(""));
			break;
		case FORBIDDEN_RECEIVED_FROM_NETWORK:
			logError(error, StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			AdLog.error(StringDecoder.decode(""));
			break;
		case NETWORK_TOO_SLOW:
			logError(error, StringDecoder.decode(""));
			break;
		case UNSUPPORTED_DEVICE:
			logError(error, StringDecoder.decode(""));
			break;
		case UNSUPPORTED_OS_VERSION:
			// The only case whose log text includes the caller's message; the other cases ignore
			// the message when logging.
			logError(error, StringDecoder.decode("")+message+StringDecoder.decode(""));
			break;
		case VIDEO_AD_EXPIRED:
			logError(error, StringDecoder.decode(""));
			break;
		case FETCH_VIDEO_AD_NOT_CALLED:
			logError(error, StringDecoder.decode(""));
			break;
		case FETCHING_AD:
			logError(error, StringDecoder.decode(""));
			break;
		case NO_MORE_AVAILABLE_ADS:
			logError(error, StringDecoder.decode(""));
			break;
		case SHOW_AD_CALLS_TOO_CLOSE:
			// Appends a description of the current session to the log line.
			logError(error, StringDecoder.decode("")+AdSession.getSession(true).describe()+StringDecoder.decode(""));
			break;
		case AD_IS_ALREADY_ON_SCREEN:
			logError(error, StringDecoder.decode(""));
			break;
		case UNKNOWN_EXCEPTION_RAISED:
			logError(error, StringDecoder.decode(""));
			break;
		}
		
		// dispatch the error
		if (forwardToDelegate) {
			// The delegate is notified later through TaskRunner rather than on the caller's stack,
			// so reportError returns before the delegate runs.
			TaskRunner.post(new ErrorDispatchTask(error));
		}

		// Without a global context no server report is attempted, whatever forwardToServer says.
		if (forwardToServer && AdBuddiz.getContext() != null) {
			try {
				AdRequestController controller = AdRequestController.getInstance();
				// If this throws an AdBuddizErrorException, the catch below swallows it and no
				// report is scheduled.
				controller.checkAvailability();
				
				List<AdBuddizRewardedVideoError> primaryErrors = new ArrayList<AdBuddizRewardedVideoError>();
				AdSettings cache = AdRequestController.getInstance().getCache();
				AdEvent.AdEventType type = event.type;
				// Only PRIMARY and SECONDARY fill the list; any other type, such as INIT and SHOW
				// used in this class, leaves it empty, so nothing is scheduled.
				if (type != null) {
					switch(type) {
	                case PRIMARY:
	                    primaryErrors.addAll(cache.primaryErrors);
	                    break;
	                case SECONDARY:
	                    primaryErrors.addAll(cache.secondaryErrors);
	                    break;
					}

					// Example: a PRIMARY event with NETWORK_TOO_SLOW is reported only if the
					// cache's primaryErrors contains NETWORK_TOO_SLOW.
					if (primaryErrors.contains(error)) {
						ErrorReportTask task = new ErrorReportTask();
						task.error = null;
						task.rewardedVideoError = error;
						task.deviceState = event;
						task.schedule();
					}
				}
			} catch (AdBuddizErrorException ignored) {
			}
		}
	}
	
	
    // initialization

    public static void checkRequirements(Context context) throws NullContextException, ConfigException, MissingPermissionException, ManifestException {
        // The checks run in this fixed order and the first failing one throws, so later conditions
        // are not evaluated.
        if (context == null) {
            throw new NullContextException();
        }
        else if (!AndroidVersion.isAtLeastSdk7()) {
            throw new ManifestException();
        }
        else if (!NetworkState.isNetworkAvailable(context)) {
            throw new MissingPermissionException();
        }
        else if (AdIdentity.getId(context) == null) {
            throw new ConfigException();
        }
    }
    
    /**
     * True when the failure may clear by waiting: the three codes below. With a null error,
     * meaning the checks passed, it asks the cache to prepare; AdNotReadyException yields true,
     * any other error or success yields false.
     */
    private static boolean checkRetryable(AdBuddizRewardedVideoError error) {
        boolean needsRefresh = false;
        if (error != null) {
            needsRefresh = AdBuddizRewardedVideoError.CONFIG_NOT_READY == error || AdBuddizRewardedVideoError.CONFIG_EXPIRED == error || AdBuddizRewardedVideoError.FETCHING_AD == error;
        }
        else {
            try {
                AdCacheManager.getInstance().prepare(true);
            }
            catch (AdNotReadyException ignored) {
                needsRefresh = true;
            }
            catch (AdBuddizErrorException ignored) {
            }
        }

        return needsRefresh;
    }
    
    /**
     * Runs checkRequirements, then the on-screen test, the request controller's availability, and
     * finally the session state; the first failure throws.
     */
    private static void verifyReadyToShow(Context context) throws NullContextException, AdAlreadyOnScreenException, AdRequestException, AdLimitException, ManifestException {
        RewardedVideoManager.checkRequirements(context);

        // check if the ad activity is already on screen
        if (AdBuddizActivity.isAdOnScreen()) {
            throw new AdAlreadyOnScreenException();
        }
        
        try {
            AdRequestController.getInstance().checkAvailability();
        }
        catch (MissingPermissionException e) {
            // Starts a fetch before rethrowing, so the caller still sees the failure while new ads
            // are requested.
            AdRequestController.getInstance().fetchAds();
            throw e;
        }
        catch (NetworkTimeoutException e) {
            // Same as above for a network timeout.
            AdRequestController.getInstance().fetchAds();
            throw e;
        }
        
        AdSession session = AdSession.getSession(true);
        // An ad already showing or a show in progress refuses a second show.
        if (session.isShowing()|| session.isInProgress()) {
            throw new AdLimitException();
        }
    }
    
    /**
     * Turns the readiness checks into an error code, null when all pass; the retry loop in showAd
     * polls this.
     */
    static AdBuddizRewardedVideoError checkShowError(Context context) {
        AdBuddizRewardedVideoError error =  null;
        try {
            verifyReadyToShow(context);
        }
        catch (AdBuddizErrorException e) {
            error = e.rewardedVideoError;
        }
        return error;
    }

    /**
     * Synchronized so concurrent calls cannot interleave context updates. Returns true only when
     * the readiness checks and cache preparation all succeed; failures are logged and possibly
     * sent to the server, but never forwarded to the delegate.
     */
    public final synchronized boolean initialize(Context context) {
        boolean result = false;
        
        // create an event
        AdEvent event = new AdEvent(AdEvent.AdEventType.INIT, StringDecoder.decode(""));
        // Stays true until the session is read, so a Throwable from the context updates below is
        // still eligible for a server report.
        boolean forwardToServer = true;

        AdSession session = AdSession.getSession(true);
        try {
            // requires a context
            if (null == context) {
                AdLog.error(StringDecoder.decode(""));
                AdLog.error(StringDecoder.decode(""));
                AdLog.error(StringDecoder.decode(""));
                AdLog.error(StringDecoder.decode(""));
                // This return leaves before session.end below is reached.
                return result;
            }

            // update the context
            this.context = context;
            // The same context is shared with AdManager.
            AdManager.getInstance().context = this.context;
            ScreenUtils.saveFullscreenFlag(context);
            IdStore.save(context);

            // A blocked session suppresses server reports for any error raised afterwards.
            forwardToServer = !session.isBlocked();
            
            AdLog.info(StringDecoder.decode(""));

            verifyReadyToShow(context);

            AdCacheManager.getInstance().prepare(true);

            result = true;
        }
        catch (AdBuddizErrorException e) {
            reportErrorDetailed(event, e.rewardedVideoError, e.message, false, forwardToServer);
        }
        catch (Throwable t) {
        	reportErrorDetailed(event, AdBuddizRewardedVideoError.UNKNOWN_EXCEPTION_RAISED, null, false, forwardToServer);
        	AdLog.errorWithCause(StringDecoder.decode(""), t);
        }
        
        // Reached after success or after either catch, so the session is ended in those cases.
        session.end();
        
        return result;
    }
	
	
	//
	// Showing ad
	//
	
	public final void showAd(final Context context) {
		//creating an event
		final AdEvent event = new AdEvent(AdEvent.AdEventType.SHOW, StringDecoder.decode(""));
		
		try {			
			// checking the parameters
			if (context == null) {
			    // Reported through reportError, so the delegate hears about it, unlike errors in
			    // initialize.
			    reportError(event, AdBuddizRewardedVideoError.ACTIVITY_PARAMETER_IS_NULL, null);
				return;
			}
			else if (this.context == null) {
			    // A null stored context means initialize has not stored one yet.
			    reportError(event, AdBuddizRewardedVideoError.FETCH_VIDEO_AD_NOT_CALLED, null);
				return;
			}
			
			// update the stored ids
			IdStore.save(context);
			
			// test if we are running on the UI thread
			if(Looper.getMainLooper().equals(Looper.myLooper())) {

				AdLog.info(StringDecoder.decode(""));
				
				// Stays 0 unless startActivity returns normally; the retry check below runs only
				// when it is still 0.
				int adbuddizErrorCode = 0;
				AdBuddizRewardedVideoError lastError = null;
                try {
                    // The checks use the new context before it replaces the stored one, so a
                    // failed check keeps the previous context.
                    verifyReadyToShow(context);                    
                    this.context = context;
                    AdManager.getInstance().context = this.context;
                    ScreenUtils.saveFullscreenFlag(context);
                    final Ad ad = AdCacheManager.getInstance().nextAd(context, true);
                    
                    // Begun before the activity starts, so a second showAd meanwhile fails the
                    // session check with AdLimitException.
                    AdSession.getSession(true).begin();
                    
                    AdActivityIntentBuilder intentBuilder = new AdActivityIntentBuilder(context);
                    intentBuilder.ad = ad;
                    intentBuilder.placement = StringDecoder.decode("");
                    Intent intent = intentBuilder.build();
                    // An ActivityNotFoundException here skips the inner catches and reaches the
                    // outer handler, which reports the missing manifest activity.
                    this.context.startActivity(intent);                 
                    adbuddizErrorCode = 1;
                    
                    // Impression recording and the stale-data refresh run off the UI thread; their
                    // failures are only logged, never sent to the delegate.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                AdHistory.recordImpression(RewardedVideoManager.this.context, ad);
                                AdRequestController.getInstance().refreshIfStale();
                            }
                            catch (Throwable t) {
                                ErrorLogger.log(StringDecoder.decode(""), null, t);
                                AdLog.errorWithCause(StringDecoder.decode(""), t);
                            }
                        }
                    }).start();
                }
                catch (AdFetchException e) {
                    // A fetch failure invalidates the cache before the error is reported.
                    AdCacheManager.getInstance().invalidate(true);
                    reportError(event, e.rewardedVideoError, e.message);
                    lastError = e.rewardedVideoError;
                }
				catch (AdBuddizErrorException e) {
					reportError(event, e.rewardedVideoError, e.message);
					lastError = e.rewardedVideoError;
				}
				
				if (adbuddizErrorCode==0) {
					// Example: with lastShowTime set, isWithin(lastShowTime, 500) true and
					// lastError CONFIG_NOT_READY, a retry thread starts; with
					// NO_MORE_AVAILABLE_ADS checkRetryable is false and the call simply ends.
					if (lastShowTime != null && TimeUtils.isWithin(lastShowTime, 500) && checkRetryable(lastError)) {
						// If showAd is called again shortly after a failure,
						// wait for the condition to be 'recoverable' then show the ad.
						new Thread(new Runnable() {
							public void run() {
								try {
									// Reset the session and wait up to five seconds for the condition to be 'recoverable'.
									long now = System.currentTimeMillis();
									// The session is reset first so the session-state check can
									// pass while polling.
									AdSession.getSession(true).reset();
									AdLog.info(StringDecoder.decode(""));
									// Polls every 100 ms for at most five seconds and stops early
									// once the condition is no longer retryable, which includes
									// all checks passing with a ready cache; an interrupt skips
									// one sleep but keeps polling.
									while (System.currentTimeMillis()-now < 5*1000) {
										try {
										    AdBuddizRewardedVideoError error = checkShowError(context);											
											if (checkRetryable(error)) {
												Thread.sleep(100);
											}
											else {
												break;
											}
										} catch (InterruptedException e) {
										}
									}
									// Clears the session's show start time, then calls showAd from
									// this worker thread, which takes the non-UI branch and
									// reposts to the main looper; the call happens even when the
									// five seconds expire.
									AdSession.getSession(true).showStartTime = null;
									showAd(context);
								}
                                catch (Throwable t) {
                                    ErrorLogger.log(StringDecoder.decode(""), null, t);
                                    AdLog.errorWithCause(StringDecoder.decode(""), t);
                                }
							}
						}).start();
					}
				}
			}				
			else {
				if (context == null) {
					reportError(event, AdBuddizRewardedVideoError.ACTIVITY_PARAMETER_IS_NULL, null);
				}
				// The whole method reruns on the main thread, including its parameter checks.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						showAd(context);
					}
				});
			}
		} 
		catch (ActivityNotFoundException e) {
			// Raised when the ad activity cannot be started, for example because it is not
			// declared in the manifest.
			reportError(event, AdBuddizRewardedVideoError.MISSING_ADBUDDIZ_ACTIVITY_IN_MANIFEST, null);
		}
		catch (Throwable t) {
			// Any other failure is reported as unknown to the delegate and the server, and its
			// cause is logged.
			reportError(event, AdBuddizRewardedVideoError.UNKNOWN_EXCEPTION_RAISED, null);
			AdLog.errorWithCause(StringDecoder.decode(""), t);
		}
	}
}
