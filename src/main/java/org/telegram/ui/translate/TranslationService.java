package org.telegram.ui.translate;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.proplsssys.org.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.jc1.core.AppManager;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Asks the translation service (the translate_url setting) through AppManager's request queue.
 * It answers {"text", "src", "trg"}, or an error status with the reason as its body.
 */
public class TranslationService {

    public interface TranslationCallback {
        void onTranslatedWithLanguages(String text, String sourceLang, String targetLang);

        void onTranslated(String text);

        void onError(Exception e);
    }

    /**
     * The target that a null language means: Theme.F0 when set, else the locale's language (with
     * the country for zh-CN and zh-TW while Theme.G0 is not 3).
     */
    static String getDefaultLanguage() {
        if (!Theme.F0.isEmpty()) {
            return Theme.F0;
        }
        Locale locale = LocaleController.getInstance().currentLocale;
        // zh in China gives "zh-CN", zh in Taiwan "zh-TW", while en in the US gives just "en".
        String country = locale.getCountry().toUpperCase();
        if (Theme.G0 != 3 && locale.getLanguage().equals("zh") && (country.equals("CN") || country.equals("TW"))) {
            return locale.getLanguage() + "-" + country;
        }
        return locale.getLanguage();
    }

    public static void translate(String text, String targetLang, TranslationCallback callback) {
        // A null target means getDefaultLanguage.
        String target = targetLang != null ? targetLang : getDefaultLanguage();
        // Both parts are URL-encoded, e.g. "a b" is sent as q=a%20b.
        String url = AppManager.getContext().getString(R.string.translate_url) + "?tl=" + Uri.encode(target) + "&q=" + Uri.encode(text);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> callback.onTranslatedWithLanguages(response.optString("text"), response.optString("src"), response.optString("trg")),
                error -> callback.onError(error.networkResponse != null ? new Exception(new String(error.networkResponse.data, StandardCharsets.UTF_8)) : error));
        // A 30 second timeout, no retries, so a slow answer fails once rather than being sent
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        AppManager.getRequestQueue().add(request);
    }
}
