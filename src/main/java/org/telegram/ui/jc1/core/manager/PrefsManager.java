/*
 * Persists flat JSON settings as strings in a private preferences file and reads them back with
 * defaults.
 */
package org.telegram.ui.jc1.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The store of the remote settings: each value kept as text under its key.
 */
public class PrefsManager {

    private final SharedPreferences preferences;

    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    public void store(JSONObject obj) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // opt plus String.valueOf turns every JSON type into text: true gives "true", 5 gives
            // "5", and a nested object gives its JSON text.
            editor.putString(key, String.valueOf(obj.opt(key)));
        }
        // commit writes synchronously, and keys absent from obj keep their earlier values.
        editor.commit();
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key, "false"));
    }
}
