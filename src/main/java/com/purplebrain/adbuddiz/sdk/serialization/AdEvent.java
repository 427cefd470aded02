/*
 * Labels an error or report with a name plus one origin: either the SDK call (Source) or the ad
 * event type. The constructor used decides which field is set, and the other stays null.
 */
package com.purplebrain.adbuddiz.sdk.serialization;

/** The SDK call an error or report belongs to. */
public final class AdEvent {

    public enum Source {
        INITIALIZE,
        LOAD_AD,
        SHOW_AD
    }

    public enum AdEventType {
        INIT,
        SHOW,
        PRIMARY,
        SECONDARY
    }

    public enum Type {
        REWARDED_VIDEO
    }

    public Source source = null;
    public AdEventType type = null;
    public String name;

    public AdEvent(Source source, String name) {
        this.source = source;
        this.name = name;
    }

    public AdEvent(AdEventType type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Sets neither source nor type, so both stay null and only the name is kept.
     */
    public AdEvent(Type type, String name) {
        this.name = name;
    }
}
