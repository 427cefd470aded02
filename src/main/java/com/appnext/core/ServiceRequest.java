package com.appnext.core;

import android.content.Context;
import android.content.Intent;

// Request to the ad service; addExtras(Intent) adds its extras. No service is started here.
public abstract class ServiceRequest {
    protected abstract void addExtras(Intent intent);

    public void a(Context context) {
    }
}
