/*
 * Keeps one config per account slot, created on first request. Each config loads its user id and
 * login time from its own preferences file when built and writes them back on save. An account
 * counts as activated when its user id is nonzero.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An account's saved data, in the preferences "userconfig" + account: "clientUserId" (long, the
 * logged-in user; 0 when not logged in) and "loginTime" (int). Login itself is not part of this
 * project.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 3;
    /**
     * Account index that new BottomSheet and j2 instances take as their account; it starts at 0.
     */
    public static int selectedAccount;

    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private long clientUserId;
    public int loginTime;

    public static UserConfig getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new UserConfig(num);
        }
        return Instance[num];
    }

    /**
     * Builds any missing instance while counting, so every slot's preferences get read. For
     * example, user ids 5, 0 and 9 in slots 0 to 2 give a count of 2.
     */
    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    private UserConfig(int account) {
        currentAccount = account;
        SharedPreferences preferences = getPreferences();
        clientUserId = preferences.getLong("clientUserId", 0);
        loginTime = preferences.getInt("loginTime", 0);
    }

    private SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE);
    }

    public boolean isClientActivated() {
        return clientUserId != 0;
    }

    public long getClientUserId() {
        return clientUserId;
    }

    /**
     * withFile is not read. apply writes both keys in the background, but readers of the same
     * preferences see the new values in memory at once.
     */
    public void saveConfig(boolean withFile) {
        getPreferences().edit().putLong("clientUserId", clientUserId).putInt("loginTime", loginTime).apply();
    }
}
