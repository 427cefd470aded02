package com.appnext.core;

import android.content.Context;
import android.content.Intent;

// Request to the ad service; a(Intent) adds its extras. No service is started here.
public abstract class ServiceRequest {
    protected abstract void a(Intent intent);

    public void a(Context context) {
    }
}
