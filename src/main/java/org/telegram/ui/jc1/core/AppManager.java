/*
 * Keeps process-wide state for the jc1 layer in static fields: a context, a listener, helper
 * managers, a Volley request queue and a main-thread handler. init fills the fields that the other
 * methods read. startServices starts the given service class, and also starts the web JSON service
 * when the connection state and settings allow. It then loads remote settings and reports
 * completion through the listener's LoadedSettings.
 */
package org.telegram.ui.jc1.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.jc1.core.manager.CacheManager;
import org.telegram.ui.jc1.core.manager.JsonHelper;
import org.telegram.ui.jc1.core.manager.PrefsManager;
import org.telegram.ui.jc1.core.setup.SetupManager;
import org.telegram.ui.tools.web.helper.WebHelper;
import org.telegram.ui.tools.web.service.BaseService;
import org.telegram.ui.tools.web.service.WebJsonService;

public class AppManager {

    private static Context appContext;
    /**
     * Set by init. startServices calls its LoadedSettings once remote settings load, so it must be
     * non-null by then.
     */
    public static ServiceListener listener;
    public static JsonHelper jsonHelper;
    public static CacheManager cacheManager;
    public static PrefsManager prefsManager;
    private static RequestQueue requestQueue;
    public static Context getContext() {
        return appContext;
    }
    public interface ServiceListener {
        void scanJson(JSONObject obj, Context context);
        void LoadedSettings();
    }

    /**
     * attachActivity, setActivity and startServices all overwrite this, so only the latest
     * activity is kept.
     */
    private static Activity currentActivity;
    public static void attachActivity(Activity activity) {
        currentActivity = activity;
    }
    public static void attachContext(Context context) {
        appContext = context;
    }

    public static void setActivity(Activity activity) {
        currentActivity = activity;
    }

    private static Handler mainHandler;

    /**
     * Must run before post(), getRequestQueue() or startServices(), which read the fields set
     * here and fail or see null otherwise.
     */
    public static void init(Context context, ServiceListener listener) {
        appContext = context;
        AppManager.listener = listener;
        // Bound to the context's main looper, so actions given to post run on the main thread no
        // matter which thread calls post.
        mainHandler = new Handler(context.getMainLooper());
        requestQueue = Volley.newRequestQueue(context);
        WebHelper.init();
        jsonHelper = new JsonHelper(context);
        cacheManager = new CacheManager(context);
        prefsManager = new PrefsManager(context);
        SetupManager.init(context);
    }

    public static void post(Runnable action, long delay) {
        // A zero delay queues the action at once. For example, post(r, 500) runs r about half a
        // second later on the main thread.
        if (delay == 0) {
            mainHandler.post(action);
        } else {
            mainHandler.postDelayed(action, delay);
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static<T extends BaseService>  void startServices(Activity activity, Class<T> cls) {
        currentActivity = activity;
        // Any Throwable is caught and ignored, so a failed service start does not stop the
        // settings load below.
        try {
            // The web JSON service is only started while still connecting and when enabled in the settings
            if ((ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnectingToProxy ||
                    ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState() == ConnectionsManager.ConnectionStateConnecting)
                    &&  RemoteSettings.isEnabled(RemoteSettings.Key.use_service_to_get_api)) {
                activity.startService(new Intent(activity, WebJsonService.class));
            }
            // The caller's service class is started whatever the connection state.
            activity.startService(new Intent(activity, cls));
        } catch (Throwable e) { }
        // Runs after the start attempts whether or not they failed.
        RemoteSettings.load(new RemoteSettings.LoadListener() {
            @Override
            public void onLoaded() {
                listener.LoadedSettings();
            }
        });
    }
}
