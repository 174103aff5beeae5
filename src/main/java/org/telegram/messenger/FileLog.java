/*
 * Logs a throwable at error level with the tag "messenger" and an empty message.
 */
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    public static void e(Throwable e) {
        Log.e("messenger", "", e);
    }
}
