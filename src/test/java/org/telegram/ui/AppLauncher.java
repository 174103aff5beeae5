package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.telegram.ui.tools.web.service.BaseService;

/**
 * README's start: the host's part, no test. Starts the stub server and LaunchActivity, runs the
 * services the app asked for, and prints what the window shows, row by row. With -Dlogin=USER_ID,
 * account 0 is first saved as logged in as that user (a user of stubs/data/chats.json).
 */
public class AppLauncher extends AppCase {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        serverUp(true);
        if (System.getProperty("login") != null) {
            saveAccount(0, Long.parseLong(System.getProperty("login")), 1);
        }
        LaunchActivity activity = start();
        // Robolectric only queues the services an activity starts, so this pops each queued intent
        // and runs that service itself until the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
            Class<? extends BaseService> service = (Class<? extends BaseService>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
        // Lets the services' answers arrive before anything is printed.
        waitForRequests();
        System.out.println("== drawer ==");
        drawerRows(activity).forEach(System.out::println);
        System.out.println("== screens ==");
        print(activity.actionBarLayout);
    }

    /**
     * Prints leaf views only. A group with children is walked, an empty group counts as a leaf,
     * and leaves whose text is empty are skipped.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (!show(view).isEmpty()) {
            System.out.println(show(view));
        }
    }
}
