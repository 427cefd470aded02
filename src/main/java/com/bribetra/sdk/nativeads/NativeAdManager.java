/*
 * Manages native ad loading and image readiness for each listener, delivering ads only once the
 * images they need are in the file cache. loadAds creates or reuses a NativeAdProvider keyed by
 * the listener and starts its load. The dispatcher later calls onVisible, which registers the
 * provider against every uncached icon or cover in pendingAds. The shared imageListener delivers
 * the ads when the last image arrives, or reports a failure if one fails. Separately,
 * pendingImages holds ImageViews waiting on cached files, and cleanUp prunes both maps after most
 * public calls.
 */
package com.bribetra.sdk.nativeads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.manager.cache.FileCache;
import com.bribetra.sdk.manager.cache.LastModifiedUpdater;
import com.bribetra.sdk.core.loader.AdFailureHandler;
import com.bribetra.sdk.core.loader.AdLoader;
import com.bribetra.sdk.core.loader.AdRequestController;
import com.bribetra.sdk.core.loader.MediationRegistry;
import com.bribetra.sdk.nativeview.tracking.NativeAdProvider;
import com.bribetra.sdk.nativeview.tracking.NativeListenerDispatcher;
import com.bribetra.sdk.core.loader.nativead.NativeTypeRegistry;
import com.bribetra.sdk.core.loader.persistence.store.AdStore;
import com.bribetra.sdk.loading.queue.AdRequestTimer;
import com.bribetra.sdk.error.ConfigException;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.error.ServerException;
import com.bribetra.sdk.error.WrappedException;
import com.bribetra.sdk.error.message.misc.AltParams;
import com.bribetra.sdk.error.exception.usage.BindingException;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.image.CacheResource;
import com.bribetra.sdk.image.ImageResource;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.MainThread;
import com.bribetra.sdk.util.SessionTracker;
import com.bribetra.sdk.util.device.AndroidVersion;
import com.bribetra.sdk.util.device.DeviceIds;
import com.bribetra.sdk.util.prefs.AdContextSettings;
import com.bribetra.sdk.util.prefs.AdvertisingIdStore;

import app.text.bbbee;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also acts as the callback each NativeListenerDispatcher uses to hand control back (onVisible,
 * onEvent), so every dispatcher it creates is given this instance.
 */
public class NativeAdManager implements NativeListenerDispatcher.NativeListenerCallback {

    /**
     * Shared singleton, created lazily by getInstance.
     */
    private static NativeAdManager instance = null;

    /**
     * The first call creates the instance inside a lock on the class and later calls return that
     * same object; the outer null test skips the lock once the instance exists.
     */
    public static NativeAdManager getInstance() {
        if (NativeAdManager.instance == null) {
            synchronized (NativeAdManager.class) {
                if (NativeAdManager.instance == null) {
                    NativeAdManager.instance = new NativeAdManager();
                }
            }
        }
        return NativeAdManager.instance;
    }

    /**
     * One provider per listener, so repeated loadAds calls with the same listener reuse one
     * provider until it is removed by dispatch, failure or removeListener.
     */
    private Map<BribeTraNativeEventListener, NativeAdProvider> presenters = new HashMap<>();
    /**
     * Cache resources still downloading, each mapped to the providers whose ads cannot be
     * delivered until it finishes; a provider can appear under several resources (for example an
     * icon and a cover).
     */
    private final Map<CacheResource, Set<NativeAdProvider>> pendingAds = new HashMap<>();
    /**
     * Cache resources mapped to the ImageViews waiting to show them; weak references let a
     * discarded view be dropped by cleanUp instead of being kept alive.
     */
    private final Map<CacheResource, List<WeakReference<ImageView>>> pendingImages = new HashMap<>();

    /**
     * Builds the cache request used both to check the cache and to register with it; every request
     * gets imageListener as its callback, so load results always come back to this manager.
     */
    private ImageResource createImageRequest(
        final NativeAd.Image image
    ) {
        ImageResource imageResource = new ImageResource(image.getUrl());

        // Icons get a limit of 25 and every other image type gets 50.
        imageResource.sizeLimit =
            image.getType() == NativeAd.Image.Type.ICON ? 25 : 50;
        imageResource.image = this.imageListener;

        // A declared size is copied only when both width and height are known; otherwise the
        // request keeps its own values.
        if (image.getWidth() != null && image.getHeight() != null) {
            imageResource.width = image.getWidth();
            imageResource.height = image.getHeight();
        }

        // For SDK image data the request's url is replaced by the image's label field.
        if (image instanceof NativeAdData.ImageData2) {
            NativeAdData.ImageData2 data = (NativeAdData.ImageData2) image;
            imageResource.url = data.label;
        }
        return imageResource;
    }

    /**
     * Delivers a provider's ads and ends its session: the provider is taken out of presenters
     * first, so later calls with the same listener create a new provider.
     */
    private void dispatchAds(NativeAdProvider presenter) {
        SdkException lastException = null;
        NativeListenerDispatcher nld =
            (NativeListenerDispatcher) presenter.dispatcher;
        try {
            NativeAdProvider removedProvider;

            // If no provider is registered for this listener, removedProvider is null and the call
            // below throws; the Throwable catch turns that into a WrappedException reported as a
            // failure.
            synchronized (this.presenters) {
                removedProvider = this.presenters.remove(nld.listener);
            }

            List<NativeAdData> ads = removedProvider.fetchAds(true);
            // With no ads nothing is posted, so the listener hears nothing on this path.
            if (ads.size() > 0) {
                // A copy of the list is handed to the main-thread task so later changes to the
                // provider's list do not reach it.
                List<NativeAdData> _ads = new ArrayList<>(ads);
                nld.postToMainThread(new NativeListenerDispatcher.ReceivedAdTask(nld, _ads));
            }

        } catch (SdkException e) {
            lastException = e;
        } catch (Throwable t) {
            lastException = new WrappedException(t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }

        // Errors are collected first and reported once, after the try, through the same
        // dispatcher.
        if (lastException != null) {
            NativeAdManager.notifyError(lastException, nld);
        }
    }

    /**
     * Returns true when the image is not yet usable and the provider was queued to wait for it;
     * returns false when the file is already cached and valid.
     */
    private boolean waitForImage(
        final NativeAd.Image image,
        NativeAdProvider presenter
    ) {
        boolean imageAddedPendingQueue = false;

        FileCache fileCache = FileCache.getInstance();
        ImageResource imageResource = this.createImageRequest(image);

        // Either test failing, a missing cache entry or an invalid resource, means the image must
        // be fetched.
        boolean imageNeedsToBeFetched =
            !(fileCache.isCached(imageResource) && imageResource.isValid());

        if (imageNeedsToBeFetched) {
            synchronized (this.pendingAds) {
                // obtain returns the shared cache entry, which is the map key; all providers
                // waiting on the same image end up in one set and get a single onLoaded call.
                CacheResource pendingResource = fileCache.obtain(imageResource);

                Set<NativeAdProvider> pendingResources = this.pendingAds.get(pendingResource);
                if (pendingResources == null) {
                    pendingResources = new HashSet<>();
                    this.pendingAds.put(pendingResource, pendingResources);
                }
                pendingResources.add(presenter);
                imageAddedPendingQueue = true;
            }
        } else {
            // For a cached image, sizes missing from the ad data are filled in from the request,
            // so the delivered ad carries dimensions.
            NativeAdData.ImageData2 data = (NativeAdData.ImageData2) image;
            if (image.getWidth() == null || image.getHeight() == null) {
                data.width = imageResource.width;
                data.height = imageResource.height;
            }
        }

        return imageAddedPendingQueue;
    }

    /**
     * Synchronized on this manager while put and remove elsewhere lock the presenters map; one
     * provider per listener, with limit and context taken from the first call for that listener.
     */
    private synchronized NativeAdProvider getOrCreatePresenter(Context context, int limit, BribeTraNativeEventListener listener) {
        NativeAdProvider result = this.presenters.get(listener);
        if (result == null) {
            ConfigManager adRequest2 = ConfigManager.getInstance();
            AdContextSettings adContextSettings = AdContextSettings.getInstance();
            MediationRegistry mediationRegistry = MediationRegistry.getInstance();
            AdFailureHandler adFailureHandler = AdFailureHandler.forFormat(AdFormat.NATIVE);

            AdStore adStore = new AdStore();
            AdLoader adLoader = new AdLoader(
                AdFormat.NATIVE,
                adRequest2
            );
            AdRequestController adRequestController = new AdRequestController(
                AdFormat.NATIVE,
                adRequest2,
                adLoader,
                mediationRegistry
            );

            AdRequestTimer adRequestTimer = AdRequestTimer.getInstance();
            // The dispatcher holds the listener and points back to this manager, which is how
            // onVisible and onEvent get called for this provider.
            NativeListenerDispatcher nativeListenerDispatcher = new NativeListenerDispatcher(
                listener,
                this
            );
            result = new NativeAdProvider(
                context,
                adRequest2,
                adContextSettings,
                nativeListenerDispatcher,
                mediationRegistry,
                adStore,
                adRequestController,
                adRequestTimer,
                adFailureHandler,
                limit
            );
            this.presenters.put(listener, result);
        }
        return result;
    }

    /**
     * Prunes both waiting maps and releases the cache entry of any resource nobody waits on any
     * more; each map is locked only while it is scanned.
     */
    private void cleanUp() {
        FileCache fileCache = FileCache.getInstance();

        synchronized (this.pendingImages) {
            Iterator<Map.Entry<CacheResource, List<WeakReference<ImageView>>>> iter_pendingImages = this.pendingImages.entrySet().iterator();
            while (iter_pendingImages.hasNext()) {
                Map.Entry<CacheResource, List<WeakReference<ImageView>>> entry = iter_pendingImages.next();
                List<WeakReference<ImageView>> views = entry.getValue();
                Iterator<WeakReference<ImageView>> iter_Views = views.iterator();
                while (iter_Views.hasNext()) {
                    WeakReference<ImageView> viewRef = iter_Views.next();
                    // A cleared reference means the ImageView was garbage collected, so nothing
                    // can show the image.
                    if (viewRef.get() == null) {
                        iter_Views.remove();
                    }
                }

                if (views.isEmpty()) {
                    fileCache.release(entry.getKey());
                    iter_pendingImages.remove();
                }
            }
        }

        synchronized (this.pendingAds) {
            Iterator<Map.Entry<CacheResource, Set<NativeAdProvider>>> iter_pendingAds = this.pendingAds.entrySet().iterator();
            while (iter_pendingAds.hasNext()) {
                Map.Entry<CacheResource, Set<NativeAdProvider>> entry = iter_pendingAds.next();
                Set<NativeAdProvider> providers = entry.getValue();
                Iterator<NativeAdProvider> iter_Providers = providers.iterator();
                while (iter_Providers.hasNext()) {
                    NativeAdProvider provider = iter_Providers.next();
                    // A provider whose dispatcher no longer has a listener cannot deliver ads, so
                    // it stops holding the image.
                    if (!provider.dispatcher.hasListener()) {
                        iter_Providers.remove();
                    }
                }

                if (providers.isEmpty()) {
                    fileCache.release(entry.getKey());
                    iter_pendingAds.remove();
                }
            }
        }
    }

    /**
     * Detaches a listener and its provider; a null listener or one with no provider does nothing,
     * and any error is only logged so callers on failure paths continue.
     */
    private void removeListener(
        BribeTraNativeEventListener listener
    ) {
        if (listener != null) {
            try {
                NativeAdProvider presenter;
                synchronized (this.presenters) {
                    presenter = this.presenters.remove(listener);
                }
                if (presenter != null) {
                    NativeListenerDispatcher nld =
                        (NativeListenerDispatcher) presenter.dispatcher;
                    // Taking the listener out of the dispatcher makes hasListener false, so
                    // cleanUp also drops this provider anywhere it remains.
                    nld.takeListener();

                    FileCache fileCache = FileCache.getInstance();
                    synchronized (this.pendingAds) {
                        Iterator<Map.Entry<CacheResource, Set<NativeAdProvider>>> iter_pendingAds = this.pendingAds.entrySet().iterator();
                        while (iter_pendingAds.hasNext()) {
                            Map.Entry<CacheResource, Set<NativeAdProvider>> entry = iter_pendingAds.next();
                            // The resource is released only when this provider was in its set and
                            // the set became empty; resources still awaited by other providers
                            // stay cached.
                            if (
                                entry.getValue() != null
                                && entry.getValue().remove(presenter)
                                && entry.getValue().isEmpty()
                            ) {
                                fileCache.release(entry.getKey());
                                iter_pendingAds.remove();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Logger.log(bbbee.spu(""), t);
                ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
            }
        }
    }

    /**
     * Reports the exception and posts a FailureTask to the listener's main thread; a null
     * dispatcher means the exception is only reported, and any error here is logged instead of
     * thrown.
     */
    private static void notifyError(SdkException exception, NativeListenerDispatcher nld) {

        try {
            exception.report();

            if (nld != null) {
                final StringBuilder sb = new StringBuilder(bbbee.spu(""));
                sb.append(exception.detail);
                nld.postToMainThread(new NativeListenerDispatcher.FailureTask(nld, exception));
            }

        } catch (Throwable t) {
            Logger.log(bbbee.spu(""), t);
            ErrorLogger.logException(bbbee.spu(""), t);
        }
    }

    /**
     * Shared callback for every image request built by createImageRequest; each call runs for one
     * cache resource and settles both the providers and the ImageViews waiting on it.
     */
    private CacheResource.ResourceListener imageListener = new CacheResource.ResourceListener() {
        // Each ad has an icon and a cover, so the url must equal the resource key before the
        // loaded size is copied; the other image is left alone.
        private void applySize(CacheResource resource, NativeAdData.ImageData2 data) {
            if (
                data != null
                && resource instanceof ImageResource
                && data.getUrl().equals(resource.key)
            ) {
                ImageResource subject = (ImageResource) resource;
                data.width = subject.width;
                data.height = subject.height;
            }
        }

        @Override
        public final void onLoaded(CacheResource resource) {
            try {
                synchronized (NativeAdManager.this.pendingAds) {
                    // Removing the entry first means a provider counts as ready once it appears in
                    // no other set, which the check below tests.
                    Set<NativeAdProvider> pendingAdProviders = NativeAdManager.this.pendingAds.remove(resource);
                    if (pendingAdProviders != null) {
                        for (NativeAdProvider pendingAdProvider : pendingAdProviders) {
                            List<NativeAdData> ads = pendingAdProvider.fetchAds(false);
                            for (NativeAdData ad : ads) {
                                applySize(resource, (NativeAdData.ImageData2)ad.getIcon());
                                applySize(resource, (NativeAdData.ImageData2)ad.getCover());
                            }
                        }

                        // Example: a provider waiting on icon A and cover B is still in B's set
                        // when A finishes, so it is skipped; when B finishes it is found nowhere
                        // and its ads are dispatched.
                        synchronized (NativeAdManager.this.pendingAds) {
                            for (NativeAdProvider pendingAdProvider : pendingAdProviders) {
                                boolean stillPending = false;
                                Collection<Set<NativeAdProvider>> providers = NativeAdManager.this.pendingAds.values();
                                for (Set<NativeAdProvider> pendingProviders : providers) {
                                    if (pendingProviders.contains(pendingAdProvider)) {
                                        stillPending = true;
                                        break;
                                    }
                                }

                                if (!stillPending) {
                                    NativeAdManager.this.dispatchAds(pendingAdProvider);
                                }
                            }
                        }
                    }
                }



                // Every live view waiting on this file receives the decoded bitmap, then the whole
                // entry is removed so each view is filled once per load.
                synchronized (NativeAdManager.this.pendingImages) {
                    List<WeakReference<ImageView>> viewRefs = NativeAdManager.this.pendingImages.get(resource);
                    if (viewRefs != null) {
                        for (WeakReference<ImageView> viewRef : viewRefs) {
                            ImageView view = viewRef.get();
                            if (view == null) {
                                NativeAdManager.this.pendingImages.remove(resource);
                                continue;
                            } else {
                                FileCache fc = FileCache.getInstance();
                                long now = System.currentTimeMillis();
                                // The file's last-modified time is set now and also handed to the
                                // cache executor through LastModifiedUpdater.
                                resource.file.setLastModified(now);
                                fc.executor.submit(new LastModifiedUpdater(fc, resource, now));

                                view.setImageBitmap(BitmapFactory.decodeFile(resource.file.getAbsolutePath()));
                            }
                        }
                        NativeAdManager.this.pendingImages.remove(resource);
                    }
                }

                NativeAdManager.this.cleanUp();
            } catch (Throwable t) {
                Logger.log(bbbee.spu(""), t);
                ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
            }
        }

        // A failed image fails every provider waiting on it: each listener receives a
        // ServerException and is removed, so its other pending images are abandoned too.
        @Override
        public final void onFailed(CacheResource resource) {
            try {
                synchronized (NativeAdManager.this.pendingImages) {
                    NativeAdManager.this.pendingImages.remove(resource);
                }

                synchronized (NativeAdManager.this.pendingAds) {
                    Set<NativeAdProvider> pendingAdProviders = NativeAdManager.this.pendingAds.remove(resource);
                    if (pendingAdProviders != null) {
                        for (NativeAdProvider pendingAdProvider : pendingAdProviders) {
                            NativeListenerDispatcher nld =
                                (NativeListenerDispatcher) pendingAdProvider.dispatcher;
                            NativeAdManager.notifyError(new ServerException(), nld);
                            // The listener is taken from the dispatcher before removeListener, and
                            // removeListener receives whatever takeListener returns.
                            BribeTraNativeEventListener listener = nld.takeListener();
                            NativeAdManager.this.removeListener(listener);
                        }
                    }
                }

            } catch (Throwable t) {
                Logger.log(bbbee.spu(""), t);
                ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
            }
        }
    };

    /**
     * Entry point for loading up to limit native ads for a listener; calls from other threads are
     * re-posted to the main thread and return at once.
     */
    public final void loadAds(final Context context, final int limit, final BribeTraNativeEventListener listener) {
        SdkException lastException = null;
        try {
            // The context is stored before the thread check, so it is set even when the real work
            // runs later on the main thread.
            AppContextProvider.setContext(context);
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdManager.this.loadAds(context, limit, listener);
                    }
                });
                return;
            }

            Logger.log(bbbee.spu(""));

            AndroidVersion.ensureMinimumSdk();

            if (context == null) {
                throw new ConfigException(bbbee.spu(""));
            }

            // More than 10 ads per request is rejected with AltParams; a limit of 10 or less goes
            // on.
            if (limit > 10) {
                throw new AltParams();
            }

            DeviceIds.fetchAdvertisingIdAsync(context);

            AdvertisingIdStore.init(context);
            ConfigManager.init(context);
            // When the advertising id check returns true, stored settings, config, the session and
            // the id store are cleared before any provider is built.
            if (AdvertisingIdStore.checkAndUpdate()) {
                Logger.log(bbbee.spu(""));
                AdContextSettings.getInstance().clear();
                ConfigManager.getInstance().clear();
                SessionTracker.reset();
                AdvertisingIdStore.reset();
            }

            NativeAdProvider presenter =
                this.getOrCreatePresenter(context, limit, listener);

            presenter.load();

            this.cleanUp();
        } catch (SdkException e) {
            lastException = e;
        } catch (Throwable t) {
            lastException = new WrappedException(t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }

        // No provider may exist yet, so the failure goes through a fresh dispatcher wrapping the
        // listener, then any provider left for it is removed.
        if (lastException != null) {
            NativeAdManager.notifyError(
                lastException,
                new NativeListenerDispatcher(listener, NativeAdManager.this)
            );
            NativeAdManager.this.removeListener(listener);
        }
    }

    /**
     * Argument checks run on the calling thread and their exceptions are rethrown to the caller;
     * the binding itself runs on the main thread.
     */
    public final void attachAd(
        final ViewGroup wrapperView,
        final NativeAd ad
    ) {
        try {
            if (wrapperView == null) {
                throw new IllegalStateException(bbbee.spu(""));
            }
            if (ad == null) {
                throw new IllegalStateException(bbbee.spu(""));
            }
            if (! (ad instanceof NativeAdData)) {
                throw new IllegalStateException(bbbee.spu(""));
            }
            ((NativeAdData)ad).ensureAlive();
        } catch (RuntimeException e) {
            Logger.log(bbbee.spu(""));
            throw e;
        }

        try {
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdManager.this.attachAd(wrapperView, ad);
                    }
                });
                return;
            }

            Logger.log(bbbee.spu(""));

            NativeAdData nativeAd = (NativeAdData) ad;
            // Binding is delegated to the provider that owns the ad.
            nativeAd.owner.attachAd(ad, wrapperView);

            this.cleanUp();
        } catch (BindingException be) {
            throw be;
        } catch (Throwable t) {
            Logger.log(bbbee.spu(""), t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }
    }

    /**
     * Queues an ImageView to show an ad image when its cache file is loaded; the view is filled
     * later by imageListener.onLoaded, not here.
     */
    public final void loadImageInto(final ImageView image, final NativeAd.Image nativeImage) {
        try {
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdManager.this.loadImageInto(image, nativeImage);
                    }
                });
                return;
            }

            Logger.log(bbbee.spu(""));

            if (image == null) {
                return;
            }

            // Null or non-SDK image data clears the view instead of leaving an older bitmap in it.
            if (nativeImage == null || !(nativeImage instanceof NativeAdData.ImageData2)) {
                image.setImageBitmap(null);
                return;
            }
            AppContextProvider.setContext(image.getContext());

            synchronized (this.pendingImages) {
                ImageResource imageResource = this.createImageRequest(nativeImage);
                // The same shared entry key is used as in waitForImage, so a load started for an
                // ad also fills views that asked for it.
                CacheResource cacheResource = FileCache.getInstance().obtain(imageResource);

                List<WeakReference<ImageView>> views = this.pendingImages.get(cacheResource);
                if (views == null) {
                    views = new ArrayList<>();
                    this.pendingImages.put(cacheResource, views);
                }

                views.add(new WeakReference<>(image));
            }

            this.cleanUp();
        } catch (Throwable t) {
            Logger.log(bbbee.spu(""), t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }
    }

    /**
     * Called through the dispatcher for a listener's provider; decides whether the ads can go out
     * now or must wait for images, and fails the listener on any error.
     */
    @Override
    public final void onVisible(final BribeTraNativeEventListener listener) {
        if (listener != null) {
            SdkException lastException = null;
            try {
                // A listener with no provider, for example one already dispatched or removed, is
                // ignored.
                NativeAdProvider presenter = this.presenters.get(listener);
                if (presenter != null) {
                    // Images are only awaited when every image type is available.
                    NativeTypeRegistry registry = NativeTypeRegistry.getInstance();
                    boolean allAvailable = true;
                    for (NativeAd.Image.Type type : NativeAd.Image.Type.values()) {
                        if (!registry.isAvailable(type)) {
                            allAvailable = false;
                            break;
                        }
                    }
                    if (!allAvailable) {
                        this.dispatchAds(presenter);
                        return;
                    }

                    // Counts images queued by waitForImage; example: one ad with a cached icon and
                    // an uncached cover gives 1, so dispatch waits for onLoaded.
                    int pendingImages = 0;

                    NativeTypeRegistry typeRegistry = NativeTypeRegistry.getInstance();
                    List<NativeAdData> ads = presenter.fetchAds(false);
                    for (NativeAdData ad : ads) {
                        if (
                            ad.getIcon() != null
                            && typeRegistry.isAvailable(NativeAd.Image.Type.ICON)
                        ) {
                            boolean pending = this.waitForImage(ad.getIcon(), presenter);
                            if (pending) {
                                pendingImages++;
                            }
                        }

                        if (
                            ad.getCover() != null
                            && typeRegistry.isAvailable(NativeAd.Image.Type.COVER)
                        ) {
                            boolean pending = this.waitForImage(ad.getCover(), presenter);
                            if (pending) {
                                pendingImages++;
                            }
                        }
                    }

                    // Zero pending images means every needed image was already cached, so the ads
                    // go out right away.
                    if (pendingImages == 0) {
                        this.dispatchAds(presenter);
                    }
                }
            } catch (SdkException e) {
                lastException = e;
            } catch (Throwable t) {
                lastException = new WrappedException(t);
                ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
            }

            if (lastException != null) {
                // Here the listener is removed before the failure is posted, through a new
                // dispatcher since the provider's one may already be gone.
                NativeAdManager.this.removeListener(listener);
                NativeAdManager.notifyError(
                    lastException,
                    new NativeListenerDispatcher(listener, NativeAdManager.this)
                );
            }
        }
    }

    /**
     * Dispatcher callback for a failure: the listener is removed and the given error is reported
     * to it.
     */
    @Override
    public final void onEvent(final BribeTraNativeEventListener listener, SdkException error) {
        NativeAdManager.this.removeListener(listener);
        NativeAdManager.notifyError(
            error,
            new NativeListenerDispatcher(listener, NativeAdManager.this)
        );
    }

    /**
     * Same as destroyAd except that any error thrown there is logged here instead of reaching the
     * caller.
     */
    public final void releaseAd(final NativeAd ad) {
        try {
            Logger.log(bbbee.spu(""));
            this.destroyAd(ad);
        } catch (Throwable t) {
            Logger.log(bbbee.spu(""), t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }
    }

    /**
     * Ignores null, non-SDK or already destroyed ads; otherwise the work is done on the main
     * thread, re-posting itself when called from elsewhere.
     */
    public final void destroyAd(final NativeAd ad) {
        if (ad == null || !(ad instanceof NativeAdData)) {
            return;
        }
        try {
            final NativeAdData nativeAd = (NativeAdData) ad;
            if (!nativeAd.destroyed) {
                if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            NativeAdManager.this.destroyAd(ad);
                        }
                    });
                    return;
                }

                // The ad is detached from its owner before the sibling check and before it is
                // marked destroyed.
                nativeAd.owner.detachAd(ad);
                List<NativeAdData> siblingAds =
                    nativeAd.owner.getAds();

                // The ad itself is skipped and the loop stops at the first live sibling;
                // allDestroyed stays true only when every other ad of the same owner is already
                // destroyed.
                boolean allDestroyed = true;
                for (Iterator<NativeAdData> iter = siblingAds.iterator(); allDestroyed && iter.hasNext(); ) {
                    NativeAdData sibling = iter.next();
                    if (sibling != nativeAd) {
                        allDestroyed &= sibling.destroyed;
                    }
                }
                if (allDestroyed) {
                    Object[] logArgs = new Object[]{nativeAd.owner.getProvider().getName()};
                    // The owner is told once its last live ad is being destroyed; a lone ad
                    // reaches here on its own destroy.
                    nativeAd.owner.onAllDestroyed();
                }

                nativeAd.destroy();

                // Destroying may leave images or providers nobody waits for, so the shared maps
                // are pruned.
                this.cleanUp();
            }
        } catch (Throwable t) {
            Logger.log(bbbee.spu(""), t);
            ErrorLogger.logAtLevelPlain(bbbee.spu(""), AdFormat.NATIVE, t);
        }
    }

}
