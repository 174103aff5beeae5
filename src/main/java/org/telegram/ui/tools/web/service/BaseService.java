package org.telegram.ui.tools.web.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.toolbox.JsonObjectRequest;
import com.proplsssys.org.R;

import org.telegram.ui.jc1.core.AppManager;

/**
 * Once started, fetches a JSON object from its URL setting, hands it to the listener given to
 * AppManager.init on the main thread, and stops.
 */
public class BaseService extends Service {

    protected int getUrlSetting() {
        return R.string.base_service_url;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start adds one request; subclasses change only the URL setting.
        AppManager.getRequestQueue().add(new JsonObjectRequest(getString(getUrlSetting()), null, response -> {
            AppManager.listener.scanJson(response, this);
            // Stops after the answer is handed on, and on failure as well.
            stopSelf();
        }, error -> stopSelf()));
        // Not restarted if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; it runs only through start.
        return null;
    }
}
