/*
 * Gives Robolectric tests a shared base: before each test the messenger singletons and two Theme
 * statics are reset, and after each one the request queue is stopped. Tests can toggle a shared
 * stub server, seed account preferences, launch LaunchActivity and wait until its Volley requests
 * finish. They can then read the UI as plain text with show, drawerRows and find.
 */
package org.telegram.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.drawer.DrawerAdapter;
import org.telegram.ui.jc1.core.AppManager;

import stubs.StubServer;

/**
 * Starts the app as the host does, with the stub server on or off, from a clean state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    private static StubServer server;
    protected ActivityController<LaunchActivity> controller;

    @Before
    public void resetState() {
        for (Class<?> type : new Class<?>[]{UserConfig.class, MessagesController.class, SendMessagesHelper.class, ConnectionsManager.class}) {
            // Nulling every slot of each class's static Instance array keeps one test's objects
            // from leaking into the next.
            Object[] instances = ReflectionHelpers.getStaticField(type, "Instance");
            java.util.Arrays.fill(instances, null);
        }
        // An empty F0 makes TranslationService fall back to the locale's language.
        Theme.F0 = "";
        Theme.contactChangesCount = 0;
    }

    @After
    public void stopQueue() {
        // Stopping the queue ends request work left over from this test.
        if (AppManager.getRequestQueue() != null) {
            AppManager.getRequestQueue().stop();
        }
    }

    public static void serverUp(boolean up) throws Exception {
        // Idempotent: the static server is created once while up, and stopped and cleared once
        // when down, so repeated calls do nothing.
        if (up && server == null) {
            server = new StubServer();
        } else if (!up && server != null) {
            server.stop();
            server = null;
        }
    }

    public static void saveAccount(int account, long userId, int loginTime) {
        // commit writes synchronously, so the values are on disk before start builds the activity.
        ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + account, Context.MODE_PRIVATE)
                .edit().putLong("clientUserId", userId).putInt("loginTime", loginTime).commit();
    }

    /** Builds LaunchActivity and waits until its start-up requests are answered. */
    public LaunchActivity start() {
        // setup drives the activity through create, start and resume.
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        waitForRequests();
        return controller.get();
    }

    public static void waitForRequests() {
        // Reads Volley's private set of in-flight requests; the same set object is polled until it
        // empties.
        Set<?> requests = ReflectionHelpers.getField(AppManager.getRequestQueue(), "mCurrentRequests");
        waitFor(() -> requests.isEmpty());
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks, which is where Volley delivers
            // responses.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the 30-second deadline, one last check decides between a pass and a "timed out"
        // failure.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What a view shows: texts, "[x]"/"[ ]" for checks, "---" for a divider, in tree order. */
    public static String show(View view) {
        if (view instanceof DividerCell) {
            return "---";
        }
        // CheckBox is itself a TextView, so it is handled here. An empty EditText is skipped, so
        // hints and blank fields add nothing.
        if (view instanceof TextView && !(view instanceof EditText && ((TextView) view).length() == 0)) {
            return view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x]" : "[ ]") : ((TextView) view).getText().toString();
        }
        List<String> parts = new ArrayList<>();
        // RecyclerView rows are left to drawerRows, and hidden or gone children and empty parts
        // are dropped; an h2 row with "Chat A" ticked reads "Chat A [x]".
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                String part = child.getVisibility() == View.VISIBLE ? show(child) : "";
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return String.join(" ", parts);
    }

    /** The drawer's rows, each as show() gives it. */
    public static List<String> drawerRows(LaunchActivity activity) {
        DrawerAdapter adapter = activity.drawerAdapter;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so every adapter row is
            // listed, whether laid out or not.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.sideMenu, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(show(holder.itemView));
        }
        return rows;
    }

    /** The first view under root of the given type whose show() starts with the text. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // The root is tested before its children, and show includes all descendant text, so an
        // outer container of a matching type wins over the inner view.
        if (type.isInstance(root) && show(root).startsWith(text)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
