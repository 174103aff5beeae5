/*
 * Returns localized strings from resources, falling back to the key when the resource id is 0.
 * Formats them with the locale captured when the single instance was created.
 */
package org.telegram.messenger;

import java.util.Locale;

public class LocaleController {

    public static boolean isRTL;

    private static volatile LocaleController Instance;

    public Locale currentLocale = Locale.getDefault();

    public static LocaleController getInstance() {
        if (Instance == null) {
            Instance = new LocaleController();
        }
        return Instance;
    }

    /**
     * A res of 0 (no such string resource) gives the key itself.
     */
    public static String getString(String key, int res) {
        if (res == 0) {
            return key;
        }
        return ApplicationLoader.applicationContext.getString(res);
    }

    /**
     * The pattern comes from getString, so a res of 0 uses the key itself as the format string.
     * args are filled in by the rules of currentLocale.
     */
    public static String formatString(String key, int res, Object... args) {
        return String.format(getInstance().currentLocale, getString(key, res), args);
    }
}
