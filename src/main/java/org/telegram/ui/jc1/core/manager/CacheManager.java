/*
 * Keeps the Context passed at construction and does nothing else with it.
 */
package org.telegram.ui.jc1.core.manager;

import android.content.Context;

public class CacheManager {

    private final Context context;

    public CacheManager(Context context) {
        this.context = context;
    }
}
