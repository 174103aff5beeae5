/*
 * Hands the given Context to AppManager, so AppManager's context-based calls can use it.
 */
package org.telegram.ui.jc1.core.setup;

import android.content.Context;

import org.telegram.ui.jc1.core.AppManager;

public class SetupManager {

    public static void init(Context context) {
        AppManager.attachContext(context);
    }
}
