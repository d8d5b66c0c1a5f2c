// Stand-in for blankj utilcode's CacheUtils: the default disk cache lives in
// <cache dir>/cacheUtils; getInstance() opens it and clear() deletes what it holds.
package com.blankj.utilcode.util;

import java.io.File;

public final class CacheUtils {

    private static CacheUtils sDefault;

    private final File mCacheDir;

    private CacheUtils(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized CacheUtils getInstance() {
        if (sDefault == null) {
            sDefault = new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return sDefault;
    }

    /**
     * Deletes every cached entry. Returns false if one could not be deleted.
     */
    public synchronized boolean clear() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File file : files) {
            ok &= delete(file);
        }
        return ok;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
