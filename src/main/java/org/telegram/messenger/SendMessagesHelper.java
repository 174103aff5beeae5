package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.o2;

public class SendMessagesHelper {

    private static final SendMessagesHelper[] Instance = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;

    /**
     * num must be 0 to MAX_ACCOUNT_COUNT - 1, or the array access throws.
     */
    public static SendMessagesHelper getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new SendMessagesHelper(num);
        }
        return Instance[num];
    }

    private SendMessagesHelper(int num) {
        currentAccount = num;
    }

    /**
     * Sends a text message to the chat; an empty or null text sends nothing.
     */
    public void sendMessageDexTr(String text, long dialogId, boolean notify) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only the text is set. The id stays 0, b is a fresh m2 and the media g stays null.
        o2 message = new o2();
        message.f = text;
        sendMessage(message, dialogId);
    }

    /**
     * Sends the message, with its text and media, to the chat.
     */
    public void sendMessage(o2 message, long dialogId) {
        // Note the argument order: dialogId comes first here, the message second.
        ConnectionsManager.getInstance(currentAccount).sendMessage(dialogId, message);
    }
}
