package com.bribetra.sdk.mediation.nativead;

/**
 * A native ad of the house network (the NativeAdData the house adapter builds).
 */
public class MediationNativeAd<T> extends NativeAdData<T> {

    public MediationNativeAd(MediationAdapter owner, T data) {
        super(owner, data);
    }

    /**
     * An image of a house native ad.
     */
    public static class ImageData extends NativeAdData.ImageData2 {

        public ImageData(Type type) {
            super(type);
        }
    }
}
