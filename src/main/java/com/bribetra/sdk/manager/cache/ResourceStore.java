/*
 * Shares downloads of remote files by key. acquire either hands back the resource already
 * registered under the same key and raises its reference count, or registers the new one and
 * copies its URL into its file on a two-thread pool. A failed download deletes the partial file
 * and drops the entry, so a later acquire with that key starts over. Observer callbacks run on the
 * pool thread, not the caller's.
 */
package com.bribetra.sdk.manager.cache;

import com.bribetra.sdk.image.CacheResource;
import com.bribetra.sdk.util.Logger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The resources being downloaded to the file cache, shared by key.
 */
public final class ResourceStore {

    /**
     * Every method here locks this list's own monitor before using it, so other code that reads or
     * changes it should lock the same list.
     */
    public final List<CacheResource> resources = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public CacheResource find(String key) {
        synchronized (this.resources) {
            for (CacheResource resource : this.resources) {
                if (resource.key.equals(key)) {
                    return resource;
                }
            }
        }
        return null;
    }

    public CacheResource acquire(final CacheResource resource) {
        synchronized (this.resources) {
            // find locks the same list again, which Java monitors allow. Doing the lookup and the
            // add under one lock means two racing acquires for key "a" yield one download and one
            // shared object.
            CacheResource found = find(resource.key);
            if (found != null) {
                found.refCount.incrementAndGet();
                return found;
            }
            this.resources.add(resource);
        }
        // The download is submitted after the lock is released, so the network copy never holds
        // it.
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                download(resource);
            }
        });
        return resource;
    }

    private void download(CacheResource resource) {
        resource.startTime = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resource.url).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(resource.file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (resource.observer != null) {
                resource.observer.onAdded(resource);
            }
        } catch (Exception e) {
            Logger.warn(resource.url, e);
            if (resource.file != null) {
                resource.file.delete();
            }
            resource.failCount.incrementAndGet();
            synchronized (this.resources) {
                this.resources.remove(resource);
            }
            if (resource.observer != null) {
                resource.observer.onRemoved(resource);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
