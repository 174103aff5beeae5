/*
 * Serves colors by key from a fixed map filled once in the static initializer. Also builds
 * pressed-state selector drawables and loads the saved drawer layout string from preferences. An
 * unknown color key returns one fixed fallback value instead of failing.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class Theme {

    /**
     * The translation target chosen in the settings; empty means the locale's language.
     */
    public static String F0 = "";
    public static int G0;
    public static int contactChangesCount;
    /**
     * The saved custom drawer layout (the "plusconfig" preference "_menu"), or null.
     */
    public static String customMenuJson;

    /**
     * Filled only in the static initializer; nothing here writes to it later.
     */
    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put("dialogTextBlack", 0xff222222);
        colors.put("dialogGrayLine", 0xffdadada);
        colors.put("dialogBackground", 0xffffffff);
        colors.put("dialogTextBlue4", 0xff19a7e8);
        colors.put("dialogButtonSelector", 0x0f000000);
        colors.put("dialogTextGray2", 0xff757575);
        colors.put("listSelectorSDK21", 0x0f000000);
        colors.put("chat_messagePanelIcons", 0xff8e959b);
        colors.put("chats_menuItemText", 0xff444444);
        colors.put("windowBackgroundWhiteRedText", 0xffcd5156);
        colors.put("chat_replyPanelLine", 0xffe8e8e8);
        colors.put("chat_replyPanelName", 0xff3a8ccf);
        colors.put("chat_replyPanelIcons", 0xff57a8e6);
        colors.put("chat_wallpaper", 0xffdbe6ee);
        colors.put("actionBarDefault", 0xff527da3);
        colors.put("actionBarDefaultTitle", 0xffffffff);
    }

    public static int getColor(String key) {
        Integer color = colors.get(key);
        // A missing key gives 0xff000000 instead of null, so callers always get an int.
        return color != null ? color : 0xff000000;
    }

    public static Drawable createSelectorDrawable(int color) {
        return createSelectorDrawable(color, 1);
    }

    /**
     * maskType is not read. A StateListDrawable uses the first state set that matches, and the
     * empty set matches every state, so it has to stay after the pressed entry. Otherwise the
     * pressed color would never show.
     */
    public static Drawable createSelectorDrawable(int color, int maskType) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        drawable.addState(new int[0], new ColorDrawable(0));
        return drawable;
    }

    public static void createDialogsResources(Context context) {
        // Replaced on every call; a missing "_menu" entry gives null.
        customMenuJson = context.getSharedPreferences("plusconfig", Context.MODE_PRIVATE).getString("_menu", null);
    }
}
