/*
 * Builds a scrolling bottom sheet with the message rendered at the top, one check row per chat of
 * the current account, and a bottom row with a switch and a send label. The chat rows are kept in
 * chatCells in the same order as chats, and send relies on that index match to map each ticked row
 * to its chat. The dialog sets no listener on the send label, so callers fetch it with
 * getSendButton and call send themselves.
 */
package org.telegram.ui.tools.activty;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.proplsssys.org.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.q0;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.e2;
import org.telegram.ui.Cells.h2;
import org.telegram.ui.Components.Switch;

import java.util.ArrayList;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * Shows a message and the account's chats to pick; send() sends the message to each picked chat.
 */
public class ForwardPreviewDialog extends BottomSheet {

    private final MessageObject messageObject;
    private final Switch switchView;
    private final TextView sendButton;
    private final ArrayList<h2> chatCells = new ArrayList<>();
    private final ArrayList<q0> chats;

    public static ForwardPreviewDialog create(Activity activity, MessageObject messageObject, String query, boolean showKeyboard, String caption, boolean withSwitch) {
        return new ForwardPreviewDialog(activity, messageObject);
    }

    private ForwardPreviewDialog(Context context, MessageObject messageObject) {
        super(context, false);
        this.messageObject = messageObject;
        // Read once at construction; send indexes into this same list.
        chats = MessagesController.getInstance(currentAccount).getChats();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        e2 messageCell = new e2(context);
        messageCell.P3(messageObject, null, false, false);
        linearLayout.addView(messageCell);

        for (q0 chat : chats) {
            h2 cell = new h2(context, 1);
            cell.e(chat.title, null, false, false);
            // Each tap flips the row's own check, since the box itself ignores touches.
            cell.setOnClickListener(v -> cell.d(!cell.b(), true));
            chatCells.add(cell);
            linearLayout.addView(cell);
        }

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(21), dp(8), dp(21), dp(8));
        switchView = new Switch(context);
        bottom.addView(switchView, new LinearLayout.LayoutParams(dp(36), dp(20)));
        sendButton = new TextView(context);
        sendButton.setText(LocaleController.getString("Send", R.string.Send));
        sendButton.setTextColor(Theme.getColor("dialogTextBlue4"));
        sendButton.setPadding(dp(16), dp(8), dp(16), dp(8));
        // With weight 1 the label takes the width left after the switch, and END gravity pushes
        // its text to the far side.
        sendButton.setGravity(Gravity.END);
        bottom.addView(sendButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        linearLayout.addView(bottom);

        // The scroll view keeps a long chat list reachable inside the sheet.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);
        setCustomView(scrollView);
    }

    public Switch getSwitchView() {
        return switchView;
    }

    public TextView getSendButton() {
        return sendButton;
    }

    /**
     * For chats A, B and C with only B ticked, exactly one message goes out, to B's id. With
     * nothing ticked none is sent, and the sheet is dismissed either way.
     */
    public void send() {
        for (int a = 0; a < chats.size(); a++) {
            if (chatCells.get(a).b()) {
                SendMessagesHelper.getInstance(currentAccount).sendMessage(messageObject.messageOwner, chats.get(a).id);
            }
        }
        dismiss();
    }
}
