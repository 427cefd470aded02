/*
 * Keeps a process-wide list of registered cache entries and, on request, deletes app-private files
 * whose names start with a configured prefix, unless the text after each name's first eight
 * characters starts with a registered entry's key. Callers register an entry while it is in use,
 * unregister it when done, then schedule a cleanup. Passes run on the cleaner's single background
 * thread, so passes from one cleaner never overlap. Each pass reads the entry list under the same
 * lock that register and unregister take.
 */
package com.bribetra.sdk.mediation.adapter;

import android.content.Context;

import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import app.text.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared cleaner that deletes cached files no longer used by a registered entry.
 */
public class CacheCleaner {

    private static CacheCleaner instance = null;
    private ExecutorService executor = null;

    /**
     * Entries whose files must survive a cleanup pass. All access is guarded by locking on the
     * list itself, both in the mutators and in isActive.
     */
    private List<AdCacheEntry> activeEntries = new ArrayList<>();

    public CacheCleaner() {
        // Init a thread executor for the cleaning job
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Double-checked locking. The outer check skips synchronization once the instance exists, and
     * the inner check stops two threads that both saw null from each creating a cleaner.
     */
    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }

        return instance;
    }

    public final void registerEntry(AdCacheEntry entry) {
        synchronized (this.activeEntries) {
            this.activeEntries.add(entry);
        }
    }

    public final void scheduleCleanup() {
        // Returns at once. The single-thread executor queues tasks, so several calls run their
        // passes one after another.
        this.executor.submit(new CleanupTask());
    }

    public final void unregisterEntry(AdCacheEntry entry) {
        synchronized (this.activeEntries) {
            this.activeEntries.remove(entry);
        }
    }

    private final class CleanupTask implements Runnable {

        @Override
        public final void run() {
            try {
                Context ctx = AppContextProvider.getContext();

                String[] files = ctx.fileList();

                // Keep only the files of interest
                List<File> cacheFiles = new ArrayList<>();
                String prefix = TextUtil.text("");
                for (String file : files) {
                    // Only names with the prefix become candidates, so other app files are never
                    // deleted.
                    if (file.startsWith(prefix)) {
                        cacheFiles.add(ctx.getFileStreamPath(file));
                    }
                }

                for (File file : cacheFiles) {
                    if (!this.isActive(file)) {
                        // The result of delete is ignored, so a file that cannot be removed stays
                        // until a later pass tries again.
                        file.delete();
                    }
                }
            } catch (Throwable e) {
                // Any failure ends the whole pass after logging, so the remaining files are left
                // for the next pass.
                ErrorLogger.logAtLevelPlain(TextUtil.text(""), AdFormat.CACHE, e);
                Logger.error(TextUtil.text(""), e);
            }
        }

        private boolean isActive(File file) {
            synchronized (activeEntries) {
                boolean masterNotReady = false;
                Iterator<AdCacheEntry> it = activeEntries.iterator();
                while (!masterNotReady && it.hasNext()) {
                    AdCacheEntry entry = it.next();
                    // Example: for the name abcdefghAD42.dat, the compared text is AD42.dat, which
                    // matches an entry with key AD42, so the file is kept. A name shorter than
                    // eight characters makes substring throw, and run catches that.
                    String startOfKey = file.getName().substring(8);
                    if (startOfKey.startsWith(entry.key)) {
                        masterNotReady = true;
                    }
                }
                return masterNotReady;
            }
        }

    }

}
