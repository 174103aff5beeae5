/*
 * Wraps an account's message and copies its text into messageText when built; caption gets that
 * same text only when the message has media.
 */
package org.telegram.messenger;

import org.telegram.tgnet.o2;

import java.util.ArrayList;

public class MessageObject {

    public int currentAccount;
    public o2 messageOwner;
    public CharSequence messageText;
    /**
     * The text of a message with media.
     */
    public CharSequence caption;
    public ArrayList<Object> photoThumbs;

    /**
     * generateLayout and checkMediaExists are not read.
     */
    public MessageObject(int accountNum, o2 message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = accountNum;
        messageOwner = message;
        applyNewText();
        // With no media in g, caption stays null even when the message has text.
        caption = message.g != null ? message.f : null;
    }

    public void applyNewText() {
        messageText = messageOwner.f;
    }
}
