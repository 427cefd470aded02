package com.purplebrain.adbuddiz.sdk.xml.node;

/** Video tracking events (VAST event names); OTHER for events the SDK does not track. */
public enum TaskType {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PROGRESS("progress"),
    PROGRESS_PAST_THRESHOLD("progressPastThreshold"),
    OTHER("other");

    public final String value;
    public final String eventName;
    public final String campaignId;

    TaskType(String value) {
        this.value = value;
        this.eventName = value;
        this.campaignId = value;
    }

    public static TaskType fromValue(String value) {
        for (TaskType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return OTHER;
    }
}
