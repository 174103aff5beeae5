package org.telegram.ui.tools.web.helper;

import java.net.CookieHandler;
import java.net.CookieManager;

public class WebHelper {

    /**
     * Keeps the cookies of the web requests for the whole process.
     */
    public static void init() {
        // An existing default handler is kept, so calling init again changes nothing.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
