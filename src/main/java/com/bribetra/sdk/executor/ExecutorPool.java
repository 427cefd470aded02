/*
 * Lazily creates one shared pool. For each ExecutorKinds.b constant it creates one ExecutorService
 * on first request and returns that same service on every later call. Constants a and c each get
 * their own single-thread executor, while b gets a fixed pool of three threads.
 */
package com.bribetra.sdk.executor;

import com.bribetra.sdk.executor.ExecutorKinds;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorPool {
    private static ExecutorPool instance = null;

    private Map<ExecutorKinds.b, ExecutorService> executors = new HashMap<>();

    public static ExecutorPool getInstance() {
        if (instance == null) {
            synchronized (ExecutorPool.class) {
                if (instance == null) {
                    instance = new ExecutorPool();
                }
            }
        }
        return instance;
    }

    public final ExecutorService getExecutor(ExecutorKinds.b executorId) {
        // Holding the map lock makes lookup and creation a single step. Two callers asking for the
        // same constant at once therefore still share one executor rather than creating two.
        synchronized (executors) {
            ExecutorService executor = executors.get(executorId);
            if (executor == null) {
                switch (executorId) {
                    case a:
                        executor = Executors.newSingleThreadExecutor();
                        break;
                    case b:
                        executor = Executors.newFixedThreadPool(3);
                        break;
                    case c:
                        executor = Executors.newSingleThreadExecutor();
                        break;
                    default:
                        executor = null;
                }
                executors.put(executorId, executor);
            }
            return executor;
        }
    }
}
