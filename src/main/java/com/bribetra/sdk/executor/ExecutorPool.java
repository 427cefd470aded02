package com.bribetra.sdk.executor;

import com.bribetra.sdk.executor.ExecutorKinds;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorPool {
    private static ExecutorPool a_4 = null;

    private Map<ExecutorKinds.b, ExecutorService> b_3 = new HashMap<>();

    public static ExecutorPool a() {
        if (a_4 == null) {
            synchronized (ExecutorPool.class) {
                if (a_4 == null) {
                    a_4 = new ExecutorPool();
                }
            }
        }
        return a_4;
    }

    public final ExecutorService a(ExecutorKinds.b executorId) {
        synchronized (b_3) {
            ExecutorService executor = b_3.get(executorId);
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
                b_3.put(executorId, executor);
            }
            return executor;
        }
    }
}
