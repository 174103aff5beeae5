/*
 * Checks the rows of the drawer that LaunchActivity builds, read as text through drawerRows. Each
 * test saves accounts with saveAccount and then calls start. The rows depend on two stores: the
 * settings JSON kept by AppManager.prefsManager, written by rowsWith, and the plusconfig
 * preferences, written through plus. After each settings change, notifyMenuChanged rebuilds the
 * rows on the same activity.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.q0;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.drawer.DrawerAdapter;
import org.telegram.ui.jc1.core.AppManager;

public class DrawerTest extends AppCase {

    @Before
    public void serverOn() throws Exception {
        // Every test begins with serverUp(true). entriesFollowTheirRules calls serverUp(false)
        // itself before start, and then expects only the short fixed menu.
        serverUp(true);
    }

    private static SharedPreferences plus() {
        // These are the plusconfig preferences. The tests write to them with commit(), which
        // writes at once, so the values are there before the drawer is rebuilt.
        return ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
    }

    /**
     * The settings text uses unquoted keys, which org.json accepts. The reward checks count on
     * keys left out of a later call keeping their stored values: for example,
     * {active_reward_in_no_iran: false} still finds active_reward_in_menu true.
     */
    private static List<String> rowsWith(LaunchActivity activity, String settings) throws Exception {
        AppManager.prefsManager.store(new JSONObject(settings));
        activity.drawerAdapter.notifyMenuChanged();
        return drawerRows(activity);
    }

    @Test
    public void defaultMenuFollowsTheLoadedSettings() {
        saveAccount(0, 101, 1);
        // This runs with the server up and account 0 logged in as user 101, Ann. Proxy, Live TV,
        // Archived Chats, Contacts, Calls and Our Channel come from the fetched settings, and the
        // last row is the version line.
        assertEquals(Arrays.asList("Ann  ▼", "", "New Group", "New Secret Chat", "New Channel", "---", "Proxy [ ]",
                "Live TV", "Archived Chats  0", "Contacts", "---", "Calls", "Settings", "Our Channel",
                "v1.0.5 (1235) arm64-v8a"), drawerRows(start()));
    }

    @Test
    public void entriesFollowTheirRules() throws Exception {
        saveAccount(0, 101, 1);
        serverUp(false);
        LaunchActivity activity = start();
        // With the server down, only the header, the three create rows, a divider and Settings
        // remain.
        assertEquals(Arrays.asList("Ann  ▼", "", "New Group", "New Secret Chat", "New Channel", "---", "Settings"), drawerRows(activity));
        // proxy row checked by use_vpn_inter; channel only with a tag; donate by plusconfig
        plus().edit().putBoolean("activeAddMob", true).commit();
        // Rows 0 to 5 are the header, the blank row, three create rows and a divider, so
        // subList(6, 9) begins at the first row driven by settings. show_my_channel_drawer on its
        // own adds no row here.
        assertEquals(Arrays.asList("Proxy [x]", "Settings", "Donate"),
                rowsWith(activity, "{show_proxy_check: true, use_vpn_inter: true, show_my_channel_drawer: true}").subList(6, 9));
        assertEquals(-1, activity.drawerAdapter.getMenuItemType(6));
        assertTrue(rowsWith(activity, "{tag_main_channel: c}").contains("Our Channel"));

        String reward = "{active_reward_main: true, active_main_admob: true, active_admob_after_time: true, active_reward_in_menu: true, number_admob_reward_space: 2, active_reward_in_no_iran: true}";
        // Worked case, with number_admob_reward_space set to 2. int_rew 2 with a non-Iran country
        // shows Reward Video, and int_rew 1 hides it. select_country_ads "iran" hides it while
        // active_reward_in_no_iran is true. Each of the steps below changes one of these values.
        plus().edit().putInt("int_rew", 2).putString("select_country_ads", "iran").commit();
        assertFalse(rowsWith(activity, reward).contains("Reward Video"));
        plus().edit().putString("select_country_ads", "de").commit();
        assertTrue(rowsWith(activity, reward).contains("Reward Video"));
        plus().edit().putInt("int_rew", 1).commit();
        assertFalse(rowsWith(activity, reward).contains("Reward Video"));
        plus().edit().putInt("int_rew", 2).putString("select_country_ads", "iran").commit();
        assertTrue(rowsWith(activity, "{active_reward_in_no_iran: false}").contains("Reward Video"));
        assertFalse(rowsWith(activity, "{active_reward_in_menu: false}").contains("Reward Video"));
    }

    @Test
    public void customMenuShowsTheSavedLayout() {
        saveAccount(0, 101, 1);
        // Five of the seven saved entries give rows. The second divider and Calls have e false and
        // are left out. archiveCount shows the two archived dialogs added below, favChannel shows
        // the single dialogsPush entry, and changeContact shows Theme.contactChangesCount. An
        // unknown name keeps its saved label and f text.
        plus().edit().putString("_menu", "["
                + "{a: 2131165938, c: 29, d: true, e: true, f: 'archiveCount', g: 'Settings'},"
                + "{a: 0, c: 0, d: false, e: true, f: '', g: 'Divider'},"
                + "{a: 0, c: 0, d: false, e: false, f: '', g: 'Divider'},"
                + "{a: 0, c: 26, d: true, e: false, f: 'x', g: 'Calls'},"
                + "{a: 0, c: 99, d: true, e: true, f: 'as saved', g: 'NoSuchName'},"
                + "{a: 0, c: 11, d: true, e: true, f: 'favChannel', g: 'FavChannel'},"
                + "{a: 0, c: 16, d: true, e: true, f: 'changeContact', g: 'ContactsChanges'}]").commit();
        MessagesController.getInstance(0).dialogsArchived.addAll(Arrays.asList(new q0(), new q0()));
        MessagesController.getInstance(0).dialogsPush.add(new q0());
        Theme.contactChangesCount = 4;
        assertEquals(Arrays.asList("Ann  ▼", "", "Settings  2", "---", "NoSuchName  as saved", "Favourite Channels  1",
                "Contacts Changes  4"), drawerRows(start()));
    }

    @Test
    public void accountsAreListedHiddenAndSwapped() {
        // Ann has the third value 20 and Bob has 10, and Bob is listed first.
        saveAccount(0, 101, 20);
        saveAccount(1, 102, 10);
        LaunchActivity activity = start();
        DrawerAdapter adapter = activity.drawerAdapter;
        assertEquals(Arrays.asList("Ann  ▲", "", "Bob", "Ann", "Add Account", "---"), drawerRows(activity).subList(0, 6));
        assertEquals(2, adapter.getAccountsHeaderIndex());
        // The size of 3 counts Bob, Ann and the Add Account row.
        assertEquals(3, adapter.getAccountsSectionSize());
        // Types are looked up by position. Position 6 is New Group, after the header, blank, two
        // accounts, Add Account and the divider. Position 9 is the divider after New Channel. Once
        // the accounts are hidden, New Group moves to position 2 and keeps type 2.
        assertEquals(2, adapter.getMenuItemType(6));
        assertEquals(-1, adapter.getMenuItemType(9));

        // Hiding the accounts stores accountsShown false in the global settings, and both header
        // lookups then give -1.
        adapter.setAccountsShown(false, false);
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true));
        assertEquals(Arrays.asList("Ann  ▼", "", "New Group"), drawerRows(activity).subList(0, 3));
        assertEquals(-1, adapter.getAccountsHeaderIndex());
        assertEquals(-1, adapter.getAccountsSectionSize());
        assertEquals(2, adapter.getMenuItemType(2));

        adapter.setAccountsShown(true, true);
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("accountsShown", false));
        // Positions 2 and 3 are the two account rows. The check after resetState shows that the
        // swapped order was saved as well as shown.
        adapter.swapAccountLogins(2, 3);
        assertEquals(Arrays.asList("Ann", "Bob"), drawerRows(activity).subList(2, 4));
        resetState(); // read the accounts back from what was saved
        adapter.notifyMenuChanged();
        assertEquals(Arrays.asList("Ann", "Bob"), drawerRows(activity).subList(2, 4));
    }

    @Test
    public void noAddRowAtTheAccountLimit() {
        // This fills every account slot. The expected rows go straight from the last name to the
        // divider, with no Add Account row.
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            saveAccount(a, 101 + a, a);
        }
        assertEquals(Arrays.asList("Ann", "Bob", "Cid", "---", "New Group"), drawerRows(start()).subList(2, 7));
    }

    @Test
    public void inactiveAccountWithoutDemoShowsNoMenu() {
        // Slot 0 is left empty. The header has no name, and the list stops at the divider after
        // Add Account, with no menu rows after it.
        saveAccount(1, 102, 1);
        saveAccount(2, 103, 2);
        assertEquals(Arrays.asList("  ▲", "", "Bob", "Cid", "Add Account", "---"), drawerRows(start()));
    }
}
