/*
 * Converts density-independent sizes to pixels and loads typefaces from assets, both through the
 * static application context, so neither works before ApplicationLoader.onCreate has set it.
 * Loaded typefaces are kept in one map keyed by asset path and shared between threads under its
 * lock.
 */
package org.telegram.messenger;

import android.graphics.Typeface;

import java.util.HashMap;

public class AndroidUtilities {

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * The result is rounded up, so with density 1.5, dp(11) is ceil(16.5) = 17. Zero returns 0
     * without reading the context.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    /**
     * A failed load logs the error, returns null and stores nothing, so the next call for that
     * path tries again.
     */
    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    typefaceCache.put(assetPath, Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath));
                } catch (Exception e) {
                    FileLog.e(e);
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }
}
