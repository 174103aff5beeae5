/*
 * Keeps one controller per account index, created on first request, that looks up users and chats
 * in that account's ConnectionsManager and opens the shared "mainconfig" preferences.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.q0;
import org.telegram.tgnet.ys0;

import java.util.ArrayList;

public class MessagesController {

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    public ArrayList<q0> dialogsArchived = new ArrayList<>();
    public ArrayList<q0> dialogsPush = new ArrayList<>();

    /**
     * num must be from 0 to MAX_ACCOUNT_COUNT - 1, or the array access throws.
     */
    public static MessagesController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesController(num);
        }
        return Instance[num];
    }

    private MessagesController(int num) {
        currentAccount = num;
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }

    /**
     * Scans the account's users in order and returns the first whose id matches, or null when none
     * does.
     */
    public ys0 getUser(long id) {
        for (ys0 user : ConnectionsManager.getInstance(currentAccount).users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * The account's chats, as the chat server has them.
     */
    public ArrayList<q0> getChats() {
        // Reads the chats from the account's ConnectionsManager on each call instead of keeping
        // its own list.
        return ConnectionsManager.getInstance(currentAccount).chats;
    }
}
