package com.facebook.ads.internal.cache;

// A database task that returns a row id.
public abstract class RowIdTask extends DatabaseTask<String> {
}
