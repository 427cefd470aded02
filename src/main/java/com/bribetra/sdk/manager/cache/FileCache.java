/*
 * Keeps a size-capped cache of files in the app cache directory and delivers load and failure
 * callbacks for CacheResource objects on the main thread. obtain either queues a DownloadTask on
 * one background thread for a file already on disk, or registers the resource with a
 * ResourceStore. For registered resources, the observer records new files and evicts the oldest
 * ones when the total exceeds maxSize. The entry list is shared with LastModifiedUpdater and
 * guarded by locking on the list itself, while pending is guarded by locking on the set. The first
 * getInstance call schedules a rebuild of the entry list from disk.
 */
package com.bribetra.sdk.manager.cache;

import com.bribetra.sdk.image.CacheResource;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.CacheFiles;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.MainThread;

import text.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileCache {

    /**
     * One record per cache file, used only for size totals and eviction order; every read and
     * write locks on this list, including those from LastModifiedUpdater.
     */
    List<CacheEntry> entries = new ArrayList<>();
    File dir;
    /**
     * Byte cap of 10 × 1024 × 1024 = 10,485,760; any total above it triggers eviction.
     */
    int maxSize = 10 * 1024 * 1024;
    /**
     * Resources with a DownloadTask queued or running; obtain checks it so a repeated call for the
     * same resource does not queue a second task.
     */
    private Set<CacheResource> pending = new HashSet<>();
    private ResourceStore store;
    /**
     * Observer that obtain attaches to resources handed to the ResourceStore.
     */
    private CacheResource.ResourceObserver listener = new CacheResource.ResourceObserver() {
        @Override
        public final void onAdded(final CacheResource resource) {
            // The loaded callback is posted before the entry is recorded, so it does not wait for
            // the eviction below.
            notifyLoaded(resource);
            synchronized (entries) {
                CacheEntry entry = new CacheEntry();
                entry.name = resource.file.getName();
                entry.size = resource.file.length();
                entry.lastModified = resource.file.lastModified();
                // Appended without a duplicate check, so a file reported twice is counted twice by
                // getTotalSize.
                entries.add(entry);
                long size = getTotalSize();
                Object[] args = new Object[3];
                args[0] = entry.name;
                args[1] = Long.valueOf(size);
                args[2] = Integer.valueOf(maxSize);
                if (size > maxSize) synchronized (entries) {
                    // Evict the oldest entries until the cache fits within maxSize
                    Collections.sort(entries, new Comparator<CacheEntry>() {
                        @Override
                        public int compare(CacheEntry first, CacheEntry second) {
                            return first.lastModified < second.lastModified ? -1
                                    : (first.lastModified > second.lastModified ? 1 : 0);
                        }
                    });
                    // Subtracts each removed size instead of re-summing and stops on an empty
                    // list; e.g. with a 10 MiB cap and entries of 4, 5 and 3 MiB oldest first, the
                    // 4 MiB file goes and the total drops to 8 MiB. The new file itself is deleted
                    // if its timestamp is the oldest.
                    for (size = getTotalSize(); size > maxSize && entries.size() > 0; ) {
                        CacheEntry removed = entries.remove(0);
                        // The entry leaves the list even if the delete fails, since delete's
                        // result is ignored.
                        CacheFiles.resolveChild(dir, removed.name).delete();
                        size -= removed.size;
                        Object[] removedArgs = new Object[3];
                        removedArgs[0] = removed.name;
                        removedArgs[1] = Long.valueOf(size);
                        removedArgs[2] = Integer.valueOf(maxSize);
                    }
                }
            }
        }

        @Override
        public final void onRemoved(final CacheResource resource) {
            if (resource.image != null) MainThread.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The field is read again on the main thread because it may have changed
                        // since the check made when posting.
                        CacheResource.ResourceListener image = resource.image;
                        if (image != null) image.onFailed(resource);
                        return;
                    } catch (Throwable throwable) {
                        Logger.error(StringDecoder.decode(""), throwable);
                        ErrorLogger.logException(StringDecoder.decode(""), throwable);
                    }
                }
            });
        }

        @Override
        public final void onExpired(final CacheResource resource) {
            if (resource.image != null) MainThread.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        CacheResource.ResourceListener image = resource.image;
                        if (image != null) image.onFailed(resource);
                        return;
                    } catch (Throwable throwable) {
                        Logger.error(StringDecoder.decode(""), throwable);
                        ErrorLogger.logException(StringDecoder.decode(""), throwable);
                    }
                }
            });
        }
    };
    /**
     * Single thread, so the startup scan and every DownloadTask run one at a time in submission
     * order.
     */
    public ExecutorService executor = null;
    private FileCache(File dir) {
        this.dir = dir;
        this.store = new ResourceStore();
        this.executor = Executors.newSingleThreadExecutor();
    }

    private static FileCache instance = null;

    /**
     * Lazily creates the instance with double-checked locking on the class; the instance is
     * published before its scan runs, so early callers may see an empty entry list.
     */
    public static FileCache getInstance() {
        if (instance == null) synchronized (FileCache.class) {
            if (instance == null) {
                final FileCache cache = new FileCache(AppContextProvider.getContext().getCacheDir());
                instance = cache;
                // Rebuilds the entry list from the files already in the cache directory
                cache.executor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            synchronized (cache.entries) {
                                cache.entries.clear();
                                File dir = cache.dir;
                                String prefix = StringDecoder.decode("");
                                List<File> children = new ArrayList<>();

                                int i = 0;
                                // File.list returns null when the directory is missing or
                                // unreadable, which leaves the list empty.
                                String[] names = dir.list();
                                if (names != null) {
                                    for (int k = 0, count = names.length; k < count; ++k) {
                                        String name = names[k];
                                        // Only names starting with the decoded prefix are taken as
                                        // cache files; other files in the directory are neither
                                        // counted nor evicted.
                                        if (name.startsWith(prefix)) {
                                            children.add(CacheFiles.resolveChild(dir, name));
                                        }
                                    }
                                }
                                for (File child : children) {
                                    CacheEntry entry = new CacheEntry();
                                    entry.name = child.getName();
                                    entry.size = child.length();
                                    entry.lastModified = child.lastModified();
                                    cache.entries.add(entry);
                                }
                                long size = cache.getTotalSize();
                                Object[] objects = new Object[2];
                                objects[i] = Long.valueOf(size);
                                objects[1] = Integer.valueOf(cache.maxSize);
                                if (size > cache.maxSize) synchronized (cache.entries) {
                                    // Evict the oldest entries until the cache fits within maxSize
                                    Collections.sort(cache.entries, new Comparator<CacheEntry>() {
                                        @Override
                                        public int compare(CacheEntry first, CacheEntry second) {
                                            return first.lastModified < second.lastModified ? -1
                                                    : (first.lastModified > second.lastModified ? 1 : 0);
                                        }
                                    });
                                    // Same oldest-first eviction as in onAdded, applied to files
                                    // left on disk from earlier runs.
                                    for (size = cache.getTotalSize(); size > cache.maxSize && cache.entries.size() > 0; ) {
                                        CacheEntry removed = cache.entries.remove(0);
                                        CacheFiles.resolveChild(dir, removed.name).delete();
                                        size -= removed.size;
                                        Object[] removedArgs = new Object[3];
                                        removedArgs[0] = removed.name;
                                        removedArgs[1] = Long.valueOf(size);
                                        removedArgs[2] = Integer.valueOf(cache.maxSize);
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            Logger.error(StringDecoder.decode(""), throwable);
                            ErrorLogger.logException(StringDecoder.decode(""), throwable);
                        }
                    }
                });
            }
        }
        return instance;
    }

    /**
     * Sums entry sizes under the list lock, which is reentrant, so callers already holding it can
     * call this; an empty list gives 0.
     */
    final long getTotalSize() {
        synchronized (entries) {
            long result = 0;
            Iterator<CacheEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();
                result += entry.size;
            }
            return result;
        }
    }

    private File getFile(CacheResource resource) {
        // The name is the decoded prefix followed by the resource's hashedKey, so resources with
        // equal hashed keys share one file.
        return CacheFiles.resolveChild(this.dir, new StringBuilder(StringDecoder.decode("")).append(resource.hashedKey()).toString());
    }

    /**
     * Posts onLoaded to the main thread; if image is null at call time nothing is posted.
     */
    private void notifyLoaded(final CacheResource resource) {
        if (resource.image != null) MainThread.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    CacheResource.ResourceListener image = resource.image;
                    if (image != null) image.onLoaded(resource);
                    return;
                } catch (Throwable throwable) {
                    Logger.error(StringDecoder.decode(""), throwable);
                    ErrorLogger.logException(StringDecoder.decode(""), throwable);
                }
            }
        });
    }

    /**
     * Background job that makes a resource whose file already exists ready, then reports it as
     * loaded.
     */
    private final class DownloadTask implements Runnable {
        private CacheResource download = null;

        public DownloadTask(CacheResource resource) {
            this.download = resource;
        }

        @Override
        public final void run() {
            try {
                // release sets loading to true when the last reference goes, so a task still
                // queued for a released resource does nothing.
                if (!this.download.loading.get()) {
                    if (!this.download.isValid()) {
                        // decode runs only when isValid is false; an already valid resource is
                        // just reported.
                        this.download.decode();
                        Object[] args = new Object[1];
                        args[0] = this.download.hashedKey();
                    }
                    notifyLoaded(this.download);
                }
            } catch (Throwable throwable) {
                Logger.error(StringDecoder.decode(""), throwable);
                ErrorLogger.logException(StringDecoder.decode(""), throwable);
            } finally {
                // Removing in finally, even after a failure, lets a later obtain queue the
                // resource again.
                synchronized (pending) {
                    pending.remove(this.download);
                }
            }
        }
    }

    /**
     * Snapshot of one file: its name within dir, length in bytes, and the last-modified time that
     * sets eviction order.
     */
    static final class CacheEntry {
        public String name;
        public long size;
        public long lastModified;

        private CacheEntry() {
        }
    }

    /**
     * Returns the object the caller must keep using: the given resource, or the store's own
     * instance when acquire hands back a different one.
     */
    public final CacheResource obtain(CacheResource resource) {
        if (resource.file == null) resource.file = getFile(resource);
        if (isCached(resource)) {
            synchronized (pending) {
                // A resource already pending gets nothing here; its task will report it when done.
                if (!pending.contains(resource)) {
                    if (!resource.isValid()) {
                        resource.hashedKey();
                        pending.add(resource);
                        executor.submit(new DownloadTask(resource));
                    } else notifyLoaded(resource);
                }
            }
        } else {
            resource.observer = listener;
            // A resource whose file does not exist yet is handed to the store with the listener
            // attached, so the store's callbacks record the file or report failure.
            CacheResource stored = this.store.acquire(resource);
            if (stored != resource) {
                stored.observer = listener;
                // The caller's image listener moves to the stored instance so callbacks still
                // reach this caller.
                stored.image = resource.image;
                resource = stored;
            }
        }
        return resource;
    }

    public final boolean isCached(CacheResource resource) {
        // Checks only that the file exists, not its size or validity.
        if (resource.file == null) resource.file = getFile(resource);
        return resource.file.exists();
    }

    /**
     * Drops one reference to the stored resource with this key; at zero it is marked loading,
     * which stops a queued DownloadTask, and removed from the store. The resource also leaves
     * pending whatever its count.
     */
    public final void release(CacheResource resource) {
        ResourceStore resourceStore = this.store;
        String key = resource.key;
        synchronized (resourceStore.resources) {
            CacheResource found = resourceStore.find(key);
            if ((found != null) && (found.refCount.decrementAndGet() == 0)) {
                found.hashedKey();
                String foundKey = found.key;
                found.loading.set(true);
                resourceStore.resources.remove(found);
            }
        }
        synchronized (this.pending) {
            this.pending.remove(resource);
            return;
        }
    }
}
