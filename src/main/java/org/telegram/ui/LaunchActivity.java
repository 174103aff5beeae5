/*
 * Builds the main window in code: a 280dp drawer list on the left and the screen layout filling
 * the rest. Settings pushed through AppManager's listener are written into the remote-settings
 * store, and then the drawer adapter is told that the menu changed.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONObject;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Components.DrawerItemAnimator;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.drawer.DrawerAdapter;
import org.telegram.ui.jc1.core.AppManager;
import org.telegram.ui.jc1.state.StateActivity;
import org.telegram.ui.tools.web.service.BaseService;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The main window: the drawer list beside the layout that presents the screens.
 */
public class LaunchActivity extends StateActivity {

    public RecyclerListView sideMenu;
    public DrawerAdapter drawerAdapter;
    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads drawerAdapter when it fires, so it depends on the adapter being
        // assigned below before any callback arrives. BaseService, which calls scanJson, is
        // started only at the end of onCreate.
        AppManager.init(this, new AppManager.ServiceListener() {
            @Override
            public void scanJson(JSONObject obj, Context context) {
                AppManager.prefsManager.store(obj);
                drawerAdapter.notifyMenuChanged();
            }

            @Override
            public void LoadedSettings() {
                drawerAdapter.notifyMenuChanged();
            }
        });

        LinearLayout root = new LinearLayout(this);
        sideMenu = new RecyclerListView(this);
        sideMenu.setLayoutManager(new LinearLayoutManager(this));
        // The same animator is installed on the list and handed to the adapter.
        DrawerItemAnimator itemAnimator = new DrawerItemAnimator(sideMenu);
        sideMenu.setItemAnimator(itemAnimator);
        sideMenu.setAdapter(drawerAdapter = new DrawerAdapter(this, itemAnimator));
        root.addView(sideMenu, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.MATCH_PARENT));
        actionBarLayout = new ActionBarLayout(this);
        root.addView(actionBarLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);

        // Set only after the content view exists; initialized and paused are flags kept by
        // StateActivity.
        initialized = true;
        AppManager.startServices(this, BaseService.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }
}
