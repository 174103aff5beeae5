/*
 * Builds and renders the navigation drawer's list: a profile header, an optional block of
 * logged-in accounts, and a menu whose entries come either from a saved custom layout or from
 * feature flags and preferences. rebuildMenu fills two lists, accountIds and menuItems, and every
 * position-based method shares one layout: row 0 is the header, row 1 a spacer, then the account
 * rows when accountsShown is true, then one row per menuItems entry. getItemViewType,
 * onBindViewHolder and getMenuItemType all subtract the same offsets, so any change to that layout
 * has to be made in each of them. Accounts can be reordered by swapping their login times, which
 * keeps the order across rebuilds.
 */
package org.telegram.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.proplsssys.org.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Cells.DrawerActionCell;
import org.telegram.ui.Cells.DrawerAddCell;
import org.telegram.ui.Cells.DrawerProfileCell;
import org.telegram.ui.Cells.DrawerUserCell;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.DrawerItemAnimator;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.extras.config.FeatureConfig;
import org.telegram.ui.extras.menu.CustomMenuItem;
import org.telegram.ui.tools.cell.ProxyCell;

/**
 * RecyclerView adapter for the drawer; the hosting DrawerItemAnimator is consulted before the
 * account block is toggled.
 */
public class DrawerAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * View-type codes returned by getItemViewType and switched on by onCreateViewHolder and
     * onBindViewHolder; any other code falls to the default EmptyCell.
     */
    private final static int VIEW_TYPE_HEADER = 0;
    private final static int VIEW_TYPE_EMPTY = 1;
    private final static int VIEW_TYPE_DIVIDER = 2;
    private final static int VIEW_TYPE_MENU_ITEM = 3;
    private final static int VIEW_TYPE_RECENT_ACCOUNT = 4;
    private final static int VIEW_TYPE_ADD_ACCOUNT = 5;
    private final static int VIEW_TYPE_VERSION = 11;
    private final static int VIEW_TYPE_PROXY = 10;

    /**
     * When true, the account rows sit between the spacer and the menu and shift every menu
     * position by getAccountRowCount().
     */
    private boolean accountsShown;
    private boolean hasGps;

    private Context context;
    /**
     * Holds MenuItem, ProxyItem or VersionItem objects, or null for a divider row; its order is
     * the on-screen order of the menu block.
     */
    private ArrayList<Object> menuItems = new ArrayList<>(11);
    /**
     * Indices of activated accounts, sorted by ascending loginTime; list index plus 2 is the
     * adapter position of that account's row.
     */
    private ArrayList<Integer> accountIds = new ArrayList<>();

    /**
     * Kept from onCreateViewHolder so setAccountsShown can update the header's expand state
     * without a rebind.
     */
    private DrawerProfileCell headerView;
    private DrawerItemAnimator drawerHost;

    /**
     * Reads the persisted expand state, prepares dialog theme resources, then builds the lists so
     * the first getItemCount call already sees them.
     */
    public DrawerAdapter(Context ctx, DrawerItemAnimator drawerHost) {
        context = ctx;
        this.drawerHost = drawerHost;
        // The account block starts expanded only with more than one activated account and a saved
        // preference that is true or missing.
        accountsShown = UserConfig.getActivatedAccountsCount() > 1 && MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true);
        Theme.createDialogsResources(context);
        rebuildMenu();
        // Any Throwable from the package manager leaves hasGps false instead of failing
        // construction.
        try {
            hasGps = ApplicationLoader.applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        } catch (Throwable e) {
            hasGps = false;
        }
    }

    /**
     * Account rows plus one divider, plus one add-account row while below MAX_ACCOUNT_COUNT.
     * Example: 2 accounts with a limit of 3 gives 2 + 1 + 1 = 4; at the limit the add row
     * disappears.
     */
    private int getAccountRowCount() {
        return accountIds.size() + 1 + (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT ? 1 : 0);
    }

    /**
     * Recomputes both lists from the current accounts, flags and preferences; it does not notify
     * the view itself, so callers go through notifyMenuChanged.
     */
    private void rebuildMenu() {
        accountIds.clear();
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            if (UserConfig.getInstance(a).isClientActivated()) {
                accountIds.add(a);
            }
        }
        // Ascending loginTime decides the display order; swapAccountLogins relies on this by
        // exchanging login times rather than storing an order.
        Collections.sort(accountIds, (o1, o2) -> {
            long l1 = UserConfig.getInstance(o1).loginTime;
            long l2 = UserConfig.getInstance(o2).loginTime;
            if (l1 > l2) {
                return 1;
            } else if (l1 < l2) {
                return -1;
            }
            return 0;
        });

        // Without an activated selected account the menu stays empty unless the demo flag is set,
        // leaving only header, spacer and account rows.
        menuItems.clear();
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated() && !FeatureConfig.getBoolean(FeatureConfig.Key.show_button_demo)) {
            return;
        }
        // Badge counts are captured once per rebuild, so they only change on screen after the next
        // notifyMenuChanged.
        int archiveCount = MessagesController.getInstance(UserConfig.selectedAccount).dialogsArchived.size();
        int favCount = MessagesController.getInstance(UserConfig.selectedAccount).dialogsPush.size();
        int contactChangesCount = Theme.contactChangesCount;


        // A null result means no "_menu" key is saved, so the flag-driven default menu is built;
        // otherwise the saved layout replaces it entirely.
        if (loadCustomMenu(ApplicationLoader.applicationContext) == null) {
            // Default items pass "0" as subtitle and false as highlighted; only the archive,
            // favourites and contact-changes items carry a live count.
            menuItems.add(new MenuItem(2, LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, false, "0", false));
            menuItems.add(new MenuItem(3, LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, false, "0", false));
            menuItems.add(new MenuItem(4, LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, false, "0", false));
            // A null entry becomes a divider row in getItemViewType.
            menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_proxy_check))
                menuItems.add(new ProxyItem());
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty1_drawer))
                menuItems.add(null);


            // live TV
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_icon_tv)) {
                menuItems.add(new MenuItem(40, LocaleController.getString("LiveTV", R.string.LiveTV), R.drawable.dex_tv, false, "0", false));
            }

            // rewarded video
            SharedPreferences preferencesPlus = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            // The reward item needs all four flags on; it then appears only once the "int_rew"
            // preference counter reaches the configured threshold, and with the country flag set,
            // also only when the saved country preference is not "iran".
            if (FeatureConfig.getBoolean(FeatureConfig.Key.active_reward_main) && FeatureConfig.getBoolean(FeatureConfig.Key.active_main_admob) && FeatureConfig.getBoolean(FeatureConfig.Key.active_admob_after_time) && FeatureConfig.getBoolean(FeatureConfig.Key.active_reward_in_menu)) {
                if (FeatureConfig.getBoolean(FeatureConfig.Key.active_reward_in_no_iran)) {
                    if (!preferencesPlus.getString("select_country_ads", "xx").equals("iran")) {
                        if (preferencesPlus.getInt("int_rew", 0) >= FeatureConfig.getInt(FeatureConfig.Key.number_admob_reward_space)) {
                            menuItems.add(new MenuItem(97, LocaleController.getString("RewardVideo", R.string.RewardVideo), R.drawable.dex_tv, false, "0", false));
                        }
                    }
                } else {
                    if (preferencesPlus.getInt("int_rew", 0) >= FeatureConfig.getInt(FeatureConfig.Key.number_admob_reward_space)) {
                        menuItems.add(new MenuItem(97, LocaleController.getString("RewardVideo", R.string.RewardVideo), R.drawable.dex_tv, false, "0", false));
                    }
                }
            }

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_date_drawer))
                menuItems.add(new MenuItem(33, LocaleController.getString("LocalDate", R.string.LocalDate), R.drawable.menu_date, false, "0", false));

            // file manager
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_file_manager_drawer))
                menuItems.add(new MenuItem(98, LocaleController.getString("MyFile", R.string.MyFile), R.drawable.menu_files, false, "0", false));

            // nice writer
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_nice_writer_drawer))
                menuItems.add(new MenuItem(34, LocaleController.getString("NameNicer", R.string.NameNicer), R.drawable.menu_nicer, false, "0", false));

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_my_space2_drawer))
                menuItems.add(new MenuItem(9, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.menu_saved, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_archive_drawer))
                menuItems.add(new MenuItem(10, LocaleController.getString("ArchivedChats", R.string.ArchivedChats), R.drawable.menu_archive, true, String.valueOf(archiveCount), true));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_favourite_icon))
                menuItems.add(new MenuItem(11, LocaleController.getString("FavChannel", R.string.FavChannel), R.drawable.menu_favorites, true, String.valueOf(favCount), true));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_analytics_drawer))
                menuItems.add(new MenuItem(12, LocaleController.getString("ChatAnalysis", R.string.ChatAnalysis), R.drawable.dex_drawable_attach_polls, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty2_drawer))
                menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_dex_setting))
                menuItems.add(new MenuItem(14, LocaleController.getString("Setting", R.string.Setting), R.drawable.menu_settings, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty3_drawer))
                menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_user_change_drawer))
                menuItems.add(new MenuItem(16, LocaleController.getString("ContactsChanges", R.string.ContactsChanges), R.drawable.dex_drawable_attach_gallery, true, String.valueOf(contactChangesCount), true));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_special_drawer))
                menuItems.add(new MenuItem(17, LocaleController.getString("SpecificContacts", R.string.SpecificContacts), R.drawable.dex_drawable_menu_user_sp, false, "0", false));

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_online_contact_drawer))
                menuItems.add(new MenuItem(18, LocaleController.getString("OnlineContact", R.string.OnlineContact), R.drawable.menu_online, false, "0", false));

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_contact_drawer))
                menuItems.add(new MenuItem(19, LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty4_drawer))
                menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_near_people_drawer))
                menuItems.add(new MenuItem(21, LocaleController.getString("FindNearPeople", R.string.FindNearPeople), R.drawable.menu_nearby, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_cache_cleaner_drawer))
                menuItems.add(new MenuItem(22, LocaleController.getString("IncreasingSpeed", R.string.IncreasingSpeed), R.drawable.menu_cleaner, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_id_finder_drawer))
                menuItems.add(new MenuItem(23, LocaleController.getString("IdFinder", R.string.IdFinder), R.drawable.menu_id_finder, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_download_manager_drawer))
                menuItems.add(new MenuItem(24, LocaleController.getString("DownloadManager", R.string.DownloadManager), R.drawable.dex_drawable_menu_download, false, "0", false));
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty5_drawer))
                menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_calls_drawer))
                menuItems.add(new MenuItem(26, LocaleController.getString("Calls", R.string.Calls), R.drawable.menu_calls, false, "0", false));

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_empty6_drawer))
                menuItems.add(null);
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_themes_drawer))
                menuItems.add(new MenuItem(28, LocaleController.getString("Theme", R.string.Theme), R.drawable.menu_nicer, false, "0", false));
            // The Settings entry with id 29 is added unconditionally in the default menu,
            // independent of any flag.
            menuItems.add(new MenuItem(29, LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, false, "0", false));

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_off2_drawer))
                menuItems.add(new MenuItem(30, LocaleController.getString("OffApp", R.string.OffApp), R.drawable.dex_drawable_menu_off, false, "0", false));

            // own channel link, only when a channel tag is configured
            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_my_channel_drawer)) {
                if (!FeatureConfig.getString(FeatureConfig.Key.tag_main_channel).equals("xx"))
                    menuItems.add(new MenuItem(32, LocaleController.getString("ChannelUs", R.string.ChannelUs), R.drawable.menu_broadcast, false, "0", false));
            }

            if (FeatureConfig.getBoolean(FeatureConfig.Key.show_version_drawer))
                menuItems.add(new VersionItem());
            // Unlike the items above, this one is driven by a stored preference, not by
            // FeatureConfig.
            if (preferencesPlus.getBoolean("activeAddMob", false))
                menuItems.add(new MenuItem(35, LocaleController.getString("DonateUs", R.string.DonateUs), R.drawable.menu_donate, false, "0", false));

        } else {
            // user-arranged menu
            for (int i = 0; i < loadCustomMenu(ApplicationLoader.applicationContext).size(); i++) {
                // Each saved entry supplies the menu id (c), icon resource (a), string-resource
                // name (g), subtitle key (f), highlighted flag (d) and visibility flag (e), as
                // passed into MenuItem below.
                int ID_MENU = loadCustomMenu(ApplicationLoader.applicationContext).get(i).c;
                int IMG_MENU = loadCustomMenu(ApplicationLoader.applicationContext).get(i).a;

                String STR_MENU = loadCustomMenu(ApplicationLoader.applicationContext).get(i).g;
                // Resolves the saved string name to a resource id at runtime so LocaleController
                // can return the localized title for that key.
                int getID = context.getResources().getIdentifier(STR_MENU, "string", context.getPackageName());
                String TXT_STR_MENU = LocaleController.getString(STR_MENU, getID);

                String IS_SUBTITLE = loadCustomMenu(ApplicationLoader.applicationContext).get(i).f;
                boolean customBoolSubtitle = loadCustomMenu(ApplicationLoader.applicationContext).get(i).d;
                boolean customBoolShow = loadCustomMenu(ApplicationLoader.applicationContext).get(i).e;
                // The name "Divider" marks a separator; like every other saved entry it is skipped
                // entirely when its visibility flag is false.
                if (STR_MENU.equals("Divider")) {
                    if (customBoolShow)
                        menuItems.add(null);
                } else {
                    // Three subtitle keys are replaced by the live counts read above; any other
                    // value is shown as the literal subtitle text.
                    if (IS_SUBTITLE.equals("archiveCount")) {
                        if (customBoolShow) {
                            menuItems.add(new MenuItem(ID_MENU, (TXT_STR_MENU), IMG_MENU, customBoolSubtitle, String.valueOf(archiveCount), customBoolShow));
                        }
                    } else if (IS_SUBTITLE.equals("favChannel")) {
                        if (customBoolShow) {
                            menuItems.add(new MenuItem(ID_MENU, (TXT_STR_MENU), IMG_MENU, customBoolSubtitle, String.valueOf(favCount), customBoolShow));
                        }
                    } else if (IS_SUBTITLE.equals("changeContact")) {
                        if (customBoolShow) {
                            menuItems.add(new MenuItem(ID_MENU, (TXT_STR_MENU), IMG_MENU, customBoolSubtitle, String.valueOf(contactChangesCount), customBoolShow));
                        }
                    } else {
                        if (customBoolShow) {
                            menuItems.add(new MenuItem(ID_MENU, (TXT_STR_MENU), IMG_MENU, customBoolSubtitle, (IS_SUBTITLE), customBoolShow));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isMenuItemHolder(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == VIEW_TYPE_MENU_ITEM;
    }

    /**
     * Position 2 is the first account row, directly after the header and spacer; -1 signals the
     * block is collapsed.
     */
    public int getAccountsHeaderIndex() {
        if (!accountsShown) return -1;
        return 2;
    }

    /**
     * Maps an adapter position to the id of its menu entry. Returns -1 for positions outside the
     * menu block, for dividers and for the proxy and version rows.
     */
    public int getMenuItemType(int pos) {
        // Strips header, spacer and, when expanded, the account rows. Example: 2 accounts below
        // the limit, position 7 becomes 7 - 2 - 4 = 1, the second menu entry.
        pos -= 2;
        if (accountsShown)
            pos -= getAccountRowCount();
        if (pos < 0 || pos >= menuItems.size()) return -1;

        // Null dividers, ProxyItem and VersionItem entries all yield -1 here, so callers only get
        // ids of real menu items.
        MenuItem menuItem = menuItems.get(pos) instanceof MenuItem ? (MenuItem) menuItems.get(pos) : null;
        return menuItem == null ? -1 : menuItem.id;
    }

    /**
     * Counts the account rows plus one, or -1 when the block is collapsed.
     */
    public int getAccountsSectionSize() {
        if (!accountsShown) return -1;
        return accountIds.size() + 1;
    }

    // Returns the saved custom menu layout, or null when none is stored.
    public ArrayList<CustomMenuItem> loadCustomMenu(Context context) {
        // The "_menu" key only gates loading; the JSON itself is read from Theme.customMenuJson,
        // and each call parses it again into a fresh list.
        ArrayList<CustomMenuItem> savedList = null;
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
        if (preferences.contains("_menu")) {
            String json = Theme.customMenuJson;

            // Gson maps the JSON array straight into CustomMenuItem objects; the result is copied
            // into a mutable ArrayList.
            CustomMenuItem[] customArray = new Gson().fromJson(json, CustomMenuItem[].class);

            List<CustomMenuItem> customList = Arrays.asList(customArray);
            savedList = new ArrayList<>(customList);
        }

        return savedList;
    }

    public boolean areAccountsShown() {
        return accountsShown;
    }

    /**
     * Expands or collapses the account block, updating the header, persisting the choice and
     * notifying the list.
     */
    public void setAccountsShown(boolean value, boolean animated) {
        // Ignored while the drawer animator is running, so a second toggle cannot change the row
        // count mid-animation.
        if (accountsShown == value || drawerHost.isRunning()) return;
        accountsShown = value;
        if (headerView != null) {
            headerView.setAccountsShown(accountsShown, animated);
        }
        // commit() writes synchronously, so the constructor of a later adapter reads the new
        // value.
        MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShown", accountsShown).commit();
        if (animated) {
            // Children are left unclipped while the rows slide; the animator owns restoring this.
            drawerHost.setShouldClipChildren(false);
            if (accountsShown) {
                // The inserted or removed range starts at position 2 and has getAccountRowCount()
                // rows, matching the layout getItemViewType uses once accountsShown has been
                // updated.
                notifyItemRangeInserted(2, getAccountRowCount());
            } else {
                notifyItemRangeRemoved(2, getAccountRowCount());
            }
        } else {
            notifyMenuChanged();
        }
    }

    /**
     * Takes adapter positions of two account rows; positions that do not map into accountIds are
     * ignored.
     */
    public void swapAccountLogins(int p1, int p2) {
        p1 -= 2;
        p2 -= 2;
        if (p1 < 0 || p2 < 0 || p1 >= accountIds.size() || p2 >= accountIds.size()) return;
        UserConfig cfg1 = UserConfig.getInstance(accountIds.get(p1));
        UserConfig cfg2 = UserConfig.getInstance(accountIds.get(p2));
        // Exchanging login times makes the sort in rebuildMenu reproduce the new order after later
        // rebuilds; both configs are saved so the order also survives a restart.
        int loginTime = cfg1.loginTime;
        cfg1.loginTime = cfg2.loginTime;
        cfg2.loginTime = loginTime;
        cfg1.saveConfig(false);
        cfg2.saveConfig(false);
        // The in-memory list is swapped as well, so this move matches the data without a full
        // rebuild.
        Collections.swap(accountIds, p1, p2);
        notifyItemMoved(p1 + 2, p2 + 2);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows (header and spacer) plus the menu entries, plus the account rows when
        // expanded.
        int count = menuItems.size() + 2;
        if (accountsShown) {
            count += getAccountRowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        // Positions 0 and 1 are fixed regardless of accounts or menu contents.
        if (i == 0) {
            return VIEW_TYPE_HEADER;
        } else if (i == 1) {
            return VIEW_TYPE_EMPTY;
        }
        // Example with 2 accounts below the limit: after subtracting 2, indices 0 and 1 are
        // accounts, 2 the add row, 3 the divider, and index 4 falls through to the first menu
        // entry.
        i -= 2;
        if (accountsShown) {
            if (i < accountIds.size()) {
                return VIEW_TYPE_RECENT_ACCOUNT;
            }
            // At the account limit there is no add row, so the divider moves up to index
            // accountIds.size().
            if (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT) {
                if (i == accountIds.size()) {
                    return VIEW_TYPE_ADD_ACCOUNT;
                } else if (i == accountIds.size() + 1) {
                    return VIEW_TYPE_DIVIDER;
                }
            } else if (i == accountIds.size()) {
                return VIEW_TYPE_DIVIDER;
            }
            // Converts the remaining index into a menuItems index using the same count as
            // getItemCount.
            i -= getAccountRowCount();
        }
        // A null entry in menuItems is a divider.
        if (menuItems.get(i) == null) {
            return VIEW_TYPE_DIVIDER;
        }
        if (menuItems.get(i) instanceof MenuItem) {
            return VIEW_TYPE_MENU_ITEM;
        }

        if (menuItems.get(i) instanceof VersionItem) {
            return VIEW_TYPE_VERSION;
        }

        if (menuItems.get(i) instanceof ProxyItem) {
            return VIEW_TYPE_PROXY;
        }

        // Any other object type gets code 50, which onCreateViewHolder turns into a plain
        // EmptyCell.
        return 50;
    }

    /**
     * Every full refresh rebuilds the lists first, so the item count and view types reflect
     * current accounts, flags and preferences before the view asks for them. (RecyclerView's own
     * notifyDataSetChanged is final, hence the name.)
     */
    public void notifyMenuChanged() {
        rebuildMenu();
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (holder.getItemViewType()) {
            // The header always shows the currently selected account's user and the expand state.
            case VIEW_TYPE_HEADER:
                ((DrawerProfileCell) holder.itemView).setUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()), accountsShown);
                break;
            case VIEW_TYPE_MENU_ITEM:
                DrawerActionCell actionCell = (DrawerActionCell) holder.itemView;
                // Same offset arithmetic as getItemViewType; the holder's type guarantees the
                // entry at this index is a MenuItem.
                i -= 2;
                if (accountsShown) {
                    i -= getAccountRowCount();
                }
                ((MenuItem) menuItems.get(i)).bind(actionCell);
                actionCell.setPadding(0, 0, 0, 0);
                break;

            // The switch state mirrors the use_vpn_inter flag at bind time; the proxy row carries
            // no per-item data.
            case VIEW_TYPE_PROXY:
                ProxyCell proxy = (ProxyCell) holder.itemView;
                proxy.setTextAndCheck(LocaleController.getString("Proxy", R.string.Proxy), R.drawable.menu_proxy, FeatureConfig.getBoolean(FeatureConfig.Key.use_vpn_inter));
                break;

            // Account rows start at position 2, so the position minus 2 is the accountIds index.
            case VIEW_TYPE_RECENT_ACCOUNT:
                ((DrawerUserCell) holder.itemView).setAccount(accountIds.get(i - 2));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case VIEW_TYPE_RECENT_ACCOUNT:
                view = new DrawerUserCell(context);
                break;
            case VIEW_TYPE_MENU_ITEM:
                view = new DrawerActionCell(context);
                break;
            case VIEW_TYPE_HEADER:
                // The header cell is remembered so setAccountsShown can reach it later.
                headerView = new DrawerProfileCell(context);
                view = headerView;
                break;
            case VIEW_TYPE_ADD_ACCOUNT:
                view = new DrawerAddCell(context);
                break;
            case VIEW_TYPE_DIVIDER:
                view = new DividerCell(context);
                break;

            case VIEW_TYPE_PROXY: {
                view = new ProxyCell(context);
                break;
            }

            // Version row: centred small text showing version name, version code and an
            // architecture label derived from the code.
            case VIEW_TYPE_VERSION:
                TextInfoPrivacyCell textCell = new TextInfoPrivacyCell(context, 10);
                textCell.getTextView().setGravity(Gravity.CENTER);
                textCell.getTextView().setTextColor(Theme.getColor("chats_menuItemText"));
                textCell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textCell.getTextView().setMovementMethod(null);
                try {
                    PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                    int code = pInfo.versionCode;
                    String abi = "";
                    // The last digit of versionCode selects the label; for example a code ending
                    // in 5 or 7 shows "arm64-v8a".
                    switch (pInfo.versionCode % 10) {
                        case 1:
                        case 3:
                            abi = "arm-v7a";
                            break;
                        case 2:
                        case 4:
                            abi = "x86";
                            break;
                        case 5:
                        case 7:
                            abi = "arm64-v8a";
                            break;
                        case 6:
                        case 8:
                            abi = "x86_64";
                            break;
                        case 9:
                            abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                            break;
                        // Digits 0 and 9 show the device's reported ABIs instead of a fixed label.
                        case 0:
                            abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                            break;
                    }
                    textCell.setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, code, abi)));
                } catch (Exception e) {
                    FileLog.e(e);
                }

                textCell.getTextView().setPadding(0, AndroidUtilities.dp(14), 0, AndroidUtilities.dp(14));
                view = textCell;
                break;

            default:
                view = new EmptyCell(context, AndroidUtilities.dp(8));
                break;
        }
        // Every row spans the full list width and sizes its height to content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    /**
     * Plain data for one drawer action row; bind hands it to DrawerActionCell.
     */
    private static class MenuItem {
        public int iconRes;
        public int id;

        public String title;
        public boolean highlighted = false;
        public boolean enabled = true;
        /**
         * The enabled flag is stored but not passed on by bind.
         */
        public String subtitle = "0";

        public MenuItem(int id, String title, int iconRes, boolean highlighted, String subtitle, boolean enabled) {
            this.iconRes = iconRes;
            this.id = id;
            this.title = title;
            this.highlighted = highlighted;
            this.enabled = enabled;
            this.subtitle = subtitle;
        }


        /**
         * Pushes id, title, icon, highlight and subtitle into a recycled cell, overwriting
         * whatever an earlier binding left there.
         */
        public void bind(DrawerActionCell cell) {
            cell.setTextAndIcon(id, title, iconRes, highlighted, subtitle);
        }
    }

    /**
     * Marker types: their presence in menuItems selects the proxy and version view types; they
     * hold no data.
     */
    public class ProxyItem {
    }

    public class VersionItem {
    }
}
