/*
 * Holds one mediated native ad: the network's raw object plus the title, description, call to
 * action, rating and images that callers read through the NativeAd getters. Each instance builds
 * its own viewability tracker and click handler in the constructor. bindView attaches both to a
 * container, and unbind detaches them. After destroy, every getter throws IllegalStateException
 * through ensureAlive, and the owner and impression tracker references are dropped. ImageData2
 * holds an image's URL, size and label, and its type is fixed when it is built.
 */
package com.bribetra.sdk.mediation.nativead;

import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.nativeview.tracking.NativeAdProvider;
import com.bribetra.sdk.nativeview.tracking.NativeClickHandler;
import com.bribetra.sdk.nativeview.tracking.ViewabilityTracker;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.ViewUtils;

import text.StringDecoder;

public class NativeAdData<T> implements NativeAd {

    public ViewabilityTracker viewBinder;
    public NativeClickHandler viewObserver;

    /**
     * Network-specific ad object, which NativeAdLoader.destroy passes back to handleAd for
     * cleanup.
     */
    public T data;
    public MediationAdapter owner;
    public String title;
    public String description;
    public String callToAction;
    public Float rating;
    public NativeAd.Image icon;
    public NativeAd.Image cover;

    public NativeAdProvider impressionTracker;
    public boolean ready;
    /**
     * Set only by destroy and never cleared. ensureAlive checks it before each getter returns a
     * value.
     */
    public boolean destroyed = false;

    public NativeAdData(MediationAdapter owner, T data) {
        this.data = data;
        this.owner = owner;
        this.viewBinder = new ViewabilityTracker(this);
        this.viewObserver = new NativeClickHandler(this);
    }

    /**
     * Does not detach the viewability tracker or the click handler; only unbind releases those.
     */
    public final void destroy() {
        this.destroyed = true;
        this.impressionTracker = null;
        this.owner = null;
    }

    public final void bindView(ViewGroup container, boolean observeClicks) {
        // Viewability tracking is attached whether or not clicks are observed.
        this.viewBinder.attach(container);
        if (observeClicks) {
            NativeClickHandler clickHandler = this.viewObserver;
            ViewGroup previousContainer;
            // Reading the old container and storing the new one happen together under the
            // handler's lock. The listener removal below runs outside the lock.
            synchronized (clickHandler) {
                previousContainer = clickHandler.container;
                clickHandler.container = container;
            }
            // release the container the ad was bound to before
            if (previousContainer != null) {
                Logger.log(StringDecoder.decode(""));
                // This also runs when the previous container is the same one passed in now.
                clickHandler.removeClickListeners(previousContainer);
            }
            ViewUtils.observe(container, new NativeClickHandler.ContainerCallback(clickHandler));
        }
    }

    public final void unbind() {
        this.viewBinder.detach();
        this.viewObserver.unbind();
    }

    /**
     * Guards every public getter, so reading a destroyed ad fails instead of returning stale data.
     */
    public final void ensureAlive() {
        if (this.destroyed) {
            throw new IllegalStateException(
                StringDecoder.decode("")
            );
        }
    }

    @Override
    public final String getCallToAction() {
        this.ensureAlive();
        return this.callToAction;
    }

    @Override
    public final NativeAd.Image getCover() {
        this.ensureAlive();
        return this.cover;
    }

    @Override
    public final String getDescription() {
        this.ensureAlive();
        return this.description;
    }

    @Override
    public final NativeAd.Image getIcon() {
        this.ensureAlive();
        return this.icon;
    }

    @Override
    public final Float getRating() {
        this.ensureAlive();
        return this.rating;
    }

    @Override
    public final String getTitle() {
        this.ensureAlive();
        return this.title;
    }

    /**
     * Width, height and label start as null when the network supplies no value. The type is set
     * once in the constructor and has no setter.
     */
    public static class ImageData2 implements NativeAd.Image {

        public String url;
        public Integer width = null;
        public Integer height = null;
        public String label = null;
        private Type imageType;

        public ImageData2(Type type) {
            this.imageType = type;
        }

        @Override
        public final Integer getHeight() {
            return this.height;
        }

        @Override
        public final Type getType() {
            return this.imageType;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        @Override
        public final Integer getWidth() {
            return this.width;
        }

    }

}
