/*
 * Shows the language codes themselves as the list labels in a platform alert dialog.
 */
package org.telegram.ui.translate;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A list of the languages the translate dialogs know; picking one hands its code on.
 */
public class LanguagePicker {

    public static final String[] LANGUAGES = {"fa", "it", "tr", "uz", "es", "ru", "ar", "pt", "ko", "pl", "in", "hi", "fr", "be", "zh", "ur", "en", "de"};

    public interface LanguagePickerCallback {
        void onLanguagePicked(String langCode);

        void onLanguageHighlighted(String langCode);
    }

    /**
     * The tapped index reads back from the same LANGUAGES array that fed the list, so picking the
     * third entry hands "tr" on.
     */
    public static void show(Context context, String title, LanguagePickerCallback callback, boolean highlight) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(LANGUAGES, (dialog, which) -> callback.onLanguagePicked(LANGUAGES[which]))
                .show();
    }
}
