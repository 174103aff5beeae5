/*
 * Checks what starting LaunchActivity sets up through AppManager, RemoteSettings and
 * FeatureConfig, which services it asks for, and how AppManager.post schedules work. Each test
 * brings the server helper up or down first. Settings fetched on one start are stored, so a later
 * start in the same test sees them. The services requested are read from the activity's shadow,
 * and they are then run directly with Robolectric.buildService.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.extras.config.FeatureConfig;
import org.telegram.ui.jc1.core.AppManager;
import org.telegram.ui.jc1.core.RemoteSettings;
import org.telegram.ui.jc1.state.StateActivity;
import org.telegram.ui.tools.web.service.BaseService;
import org.telegram.ui.tools.web.service.WebJsonService;

public class StartupTest extends AppCase {

    @Test
    public void startInitsAndTracksState() throws Exception {
        serverUp(true);
        start();
        assertNotNull(AppManager.getRequestQueue());
        assertNotNull(AppManager.jsonHelper);
        assertNotNull(AppManager.cacheManager);
        assertNotNull(AppManager.prefsManager);
        assertTrue(StateActivity.initialized);
        assertFalse(StateActivity.paused);
        // The inherited controller pauses and resumes the activity, and StateActivity.paused
        // follows each step.
        controller.pause();
        assertTrue(StateActivity.paused);
        controller.resume();
        assertFalse(StateActivity.paused);
    }

    @Test
    public void remoteSettingsAreFetchedAndStored() throws Exception {
        serverUp(true);
        saveAccount(0, 101, 1);
        LaunchActivity activity = start();
        // These values were fetched on start with the server up. They include a RemoteSettings
        // key, booleans (show_off2_drawer false), an int of 3 and two strings.
        assertTrue(RemoteSettings.isEnabled(RemoteSettings.Key.use_service_to_get_api));
        assertTrue(FeatureConfig.getBoolean(FeatureConfig.Key.show_icon_tv));
        assertFalse(FeatureConfig.getBoolean(FeatureConfig.Key.show_off2_drawer));
        assertEquals(3, FeatureConfig.getInt(FeatureConfig.Key.number_admob_reward_space));
        assertEquals("news", FeatureConfig.getString(FeatureConfig.Key.tag_main_channel));
        assertEquals("xx", FeatureConfig.getString(FeatureConfig.Key.show_button_demo));
        // LoadedSettings rebuilt the drawer with the loaded flags
        assertTrue(drawerRows(activity).contains("Live TV"));
    }

    @Test
    public void serverDownKeepsStoredSettingsAndStillReportsLoaded() throws Exception {
        serverUp(false);
        start();
        // A value is stored by hand, and then settings are loaded while the server is down. The
        // callback still runs, and the stored true survives the failed fetch. loaded is a
        // one-element array so the lambda can set it.
        AppManager.prefsManager.store(new JSONObject("{\"show_icon_tv\": true}"));
        boolean[] loaded = {false};
        RemoteSettings.load(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        assertTrue(FeatureConfig.getBoolean(FeatureConfig.Key.show_icon_tv));
    }

    @Test
    public void servicesStartAndHandTheirJsonToTheListener() throws Exception {
        serverUp(true);
        LaunchActivity activity = start();
        // nothing stored yet: use_service_to_get_api is off, so only BaseService starts
        assertEquals(BaseService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());

        activity = start(); // the settings are stored now, and the stand-in is still connecting
        assertEquals(WebJsonService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(BaseService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // With the state moved off connecting (1), the next start asks only for BaseService, even
        // though settings are stored.
        ConnectionsManager.getInstance(0).connectionState = 3;
        activity = start();
        assertEquals(BaseService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());

        // Both services are created and started directly. Once their requests finish, flags from
        // their JSON are in FeatureConfig, and each service has stopped itself through stopSelf.
        ServiceController<WebJsonService> web = Robolectric.buildService(WebJsonService.class, new Intent()).create().startCommand(0, 1);
        ServiceController<BaseService> base = Robolectric.buildService(BaseService.class, new Intent()).create().startCommand(0, 1);
        waitForRequests();
        assertTrue(FeatureConfig.getBoolean(FeatureConfig.Key.use_vpn_inter));
        assertTrue(FeatureConfig.getBoolean(FeatureConfig.Key.show_date_drawer));
        assertTrue(shadowOf(web.get()).isStoppedBySelf());
        assertTrue(shadowOf(base.get()).isStoppedBySelf());
    }

    @Test
    public void postQueuesOrDelays() throws Exception {
        serverUp(true);
        start();
        int[] runs = {0};
        // A delay of 0 still posts to the main looper instead of running at once, so the count
        // stays 0 until the looper idles.
        AppManager.post(() -> runs[0]++, 0);
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        // With 500 ms, the task runs only when the looper clock reaches 500: after 499 ms it is
        // still pending, and one more millisecond runs it.
        AppManager.post(() -> runs[0]++, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(1, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, runs[0]);
    }
}
