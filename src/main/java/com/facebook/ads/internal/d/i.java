package com.facebook.ads.internal.d;

// A database task that returns a row id.
public abstract class i extends f<String> {
}
