package com.facebook.ads.internal.dto;

// Trigger types of a source; the names come from the server config, none are known here.
public enum TriggerType {
}
