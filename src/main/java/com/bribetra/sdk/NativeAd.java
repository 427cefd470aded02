package com.bribetra.sdk;

/**
 * A native ad, whose texts and images the app lays out itself.
 */
public interface NativeAd {

    String getCallToAction();

    Image getCover();

    String getDescription();

    Image getIcon();

    Float getRating();

    String getTitle();

    interface Image {

        Integer getHeight();

        Type getType();

        String getUrl();

        Integer getWidth();

        enum Type {
            ICON,
            COVER
        }
    }
}
