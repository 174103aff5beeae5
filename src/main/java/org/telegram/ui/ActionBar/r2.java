package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Theme under its other name.
 */
public class r2 extends Theme {

    public static int k1(String key) {
        return getColor(key);
    }

    public static Drawable N1(boolean selected) {
        // selected chooses mask type 1 or 2. The pressed color is the same either way.
        return createSelectorDrawable(getColor("listSelectorSDK21"), selected ? 1 : 2);
    }

    public static void p0(Context context, boolean fontsOnly) {
        createDialogsResources(context);
    }

    /**
     * The chat background.
     */
    public static Drawable h1() {
        // Returns a new drawable on every call.
        return new ColorDrawable(getColor("chat_wallpaper"));
    }

    /**
     * Whether the chat background moves with the device: it never does here.
     */
    public static boolean t2() {
        return false;
    }
}
