/*
 * Stand-in (stubs/) for the native network layer and the chat server it reaches. With no chat
 * server it stays connecting; its users and chats come from stubs/data/chats.json, and it keeps
 * what each chat received.
 */
package org.telegram.tgnet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

public class ConnectionsManager {

    public static final int ConnectionStateConnecting = 1;
    public static final int ConnectionStateConnectingToProxy = 4;

    private static final ConnectionsManager[] Instance = new ConnectionsManager[3];

    /**
     * Here the state stays at connecting unless a test assigns this field. In Telegram's
     * ConnectionsManager, it follows the native connection's state updates.
     */
    public int connectionState = ConnectionStateConnecting;
    public final ArrayList<ys0> users = new ArrayList<>();
    public final ArrayList<q0> chats = new ArrayList<>();
    public final HashMap<Long, ArrayList<o2>> received = new HashMap<>();

    public static synchronized ConnectionsManager getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new ConnectionsManager();
        }
        return Instance[num];
    }

    private ConnectionsManager() {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/chats.json")), StandardCharsets.UTF_8));
            JSONArray array = data.getJSONArray("users");
            for (int i = 0; i < array.length(); i++) {
                ys0 user = new ys0();
                user.id = array.getJSONObject(i).getLong("id");
                user.first_name = array.getJSONObject(i).getString("first_name");
                users.add(user);
            }
            array = data.getJSONArray("chats");
            for (int i = 0; i < array.length(); i++) {
                q0 chat = new q0();
                chat.id = array.getJSONObject(i).getLong("id");
                chat.title = array.getJSONObject(i).getString("title");
                chats.add(chat);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/chats.json", e);
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    public synchronized void sendMessage(long dialogId, o2 message) {
        received.computeIfAbsent(dialogId, k -> new ArrayList<>()).add(message);
    }
}
