package org.telegram.ui.jc1.core;

import com.android.volley.toolbox.JsonObjectRequest;
import com.proplsssys.org.R;

/**
 * The remote settings: fetched as a JSON object from the remote_settings_url setting into the
 * settings store (AppManager.prefsManager), which FeatureConfig reads too. A failed fetch keeps the
 * values stored before.
 */
public class RemoteSettings {

    /**
     * name() is the stored key, as in FeatureConfig.
     */
    public enum Key {
        use_service_to_get_api
    }

    public interface LoadListener {
        void onLoaded();
    }

    public static boolean isEnabled(Key key) {
        return AppManager.prefsManager.getBoolean(key.name());
    }

    public static void load(LoadListener listener) {
        String url = AppManager.getContext().getString(R.string.remote_settings_url);
        // Volley delivers both answers on the main thread.
        AppManager.getRequestQueue().add(new JsonObjectRequest(url, null, response -> {
            AppManager.prefsManager.store(response);
            // onLoaded runs on success and failure alike, once per load.
            listener.onLoaded();
        }, error -> listener.onLoaded()));
    }
}
