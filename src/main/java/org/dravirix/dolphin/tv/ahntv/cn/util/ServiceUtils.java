/*
 * A lazily built singleton hands out a single cached thread pool. getInstance creates it on the
 * first call under the class lock, and every later call returns that same instance, so all callers
 * share its threads.
 */
package org.dravirix.dolphin.tv.ahntv.cn.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the one thread pool that background tasks (taskframework) run on.
 */
public class ServiceUtils {

    private static ServiceUtils instance;

    private ExecutorService executorService;

    private ServiceUtils() {
        // A cached pool starts threads on demand and reuses idle ones.
        executorService = Executors.newCachedThreadPool();
    }

    public static synchronized ServiceUtils getInstance() {
        if (instance == null) {
            instance = new ServiceUtils();
        }
        return instance;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
