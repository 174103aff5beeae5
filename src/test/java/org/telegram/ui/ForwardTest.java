/*
 * Drives ForwardSettingsFragment over a message whose text mixes mentions, hashtags, t.me links
 * and another link. open starts a new activity and presents the fragment. The Fast action icons
 * and the second d2 child open sheets, which are reached through ShadowDialog.getLatestDialog;
 * their OK button applies the ticked kinds to the input text. Options are read from and saved to
 * the forwardConfig0 preferences, so a test sets keys there before open to pre-tick boxes. Send
 * leads through a preview sheet where chats are picked, and each chat's delivery is read from
 * ConnectionsManager.received.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.o2;
import org.telegram.tgnet.s2;
import org.telegram.tgnet.xy;
import org.telegram.ui.ActionBar.d2;
import org.telegram.ui.ActionBar.k2;
import org.telegram.ui.Cells.e2;
import org.telegram.ui.Cells.f5;
import org.telegram.ui.Cells.h2;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.Components.p30;
import org.telegram.ui.tools.activty.ForwardSettingsFragment;

public class ForwardTest extends AppCase {

    /**
     * The text has two of each kind, plus one link that is not on t.me. The removal checks count
     * the spaces left behind, because every removed word leaves its neighbouring spaces in place.
     */
    private static final String TEXT = "Hi @ab @abc #x #xy https://t.me/chan https://t.me/chan/2 https://example.com/a";

    private LaunchActivity activity;
    private MessageObject original;
    private ForwardSettingsFragment fragment;

    @Before
    public void serverOn() throws Exception {
        serverUp(true);
    }

    /**
     * Each call starts a new LaunchActivity, so a second open in the same test replaces activity,
     * original and fragment. If presentFragment returns false, the test fails here.
     */
    private void open(s2 media) {
        activity = start();
        o2 message = new o2();
        message.f = TEXT;
        message.g = media;
        original = new MessageObject(0, message, false, false);
        fragment = new ForwardSettingsFragment(original);
        assertTrue(activity.actionBarLayout.presentFragment(fragment));
    }

    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("forwardConfig0", Context.MODE_PRIVATE);
    }

    private String input() {
        return find(fragment.e, p30.class, "").getText().toString();
    }

    /** The FastAction bar's remove (1) or replace (2) icon. */
    private void fastAction(int index) {
        ((ViewGroup) find(fragment.e, TextView.class, "Fast action").getParent()).getChildAt(index).performClick();
    }

    /**
     * Walks the tree depth first, taking children in index order, so get(i) follows layout order.
     * A view that matches is not searched further, so matches nested inside it are skipped.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static View sheet() {
        // This is the decor view of the most recently shown dialog, so call it only after the
        // click that opens the sheet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Each key is set to true before open, so the remove sheet starts with those boxes ticked. OK
     * is then pressed with nothing changed, and the input text is returned.
     */
    private String removeWith(String... checked) {
        for (String key : checked) {
            prefs().edit().putBoolean(key, true).commit();
        }
        open(null);
        fastAction(1);
        find(sheet(), k2.h.class, "OK").performClick();
        return input();
    }

    @Test
    public void opensWithTheMessageTextInTheInputPanel() {
        open(null);
        assertEquals("Pro Forward", show(fragment.g_4));
        assertEquals(View.VISIBLE, fragment.g_4.getChildAt(0).getVisibility());
        assertEquals(2, find(fragment.g_4, d2.class, "").getChildCount());
        assertEquals("", find(fragment.e, e2.class, "").getText().toString());
        assertEquals(TEXT, input());
        // The message's own text is still TEXT while the panel shows it.
        assertEquals(TEXT, original.messageOwner.f);
        // The first action-bar child closes the fragment, leaving the stack empty and the layout
        // with no child views.
        fragment.g_4.getChildAt(0).performClick();
        assertTrue(activity.actionBarLayout.fragmentsStack.isEmpty());
        assertEquals(0, activity.actionBarLayout.getChildCount());

        // With xy media, the e2 view reads "[xy] ". With null media above, it was empty.
        open(new xy());
        assertEquals("[xy] ", find(fragment.e, e2.class, "").getText().toString());
        assertEquals(TEXT, input());
    }

    @Test
    public void removeSheetDeletesTheCheckedKinds() {
        // FPRO_REMOVE_IDS, set before open, appears as the ticked mentions box.
        prefs().edit().putBoolean("FPRO_REMOVE_IDS", true).commit();
        open(null);
        ((ViewGroup) find(fragment.g_4, d2.class, "")).getChildAt(1).performClick();
        List<h2> checks = all(sheet(), h2.class);
        assertEquals(Arrays.asList("Remove channel links [ ]", "Remove mentions [x]", "Remove hashtags [ ]", "Remove other links [ ]"),
                Arrays.asList(show(checks.get(0)), show(checks.get(1)), show(checks.get(2)), show(checks.get(3))));
        checks.get(2).performClick();
        // The dialog is kept before OK so the next assertion can check that this same dialog was
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(sheet(), k2.h.class, "OK").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("FPRO_REMOVE_TAGS", false));
        // Mentions and hashtags are both gone. Their four words are empty, but the five spaces
        // that separated them stay, so "Hi" is followed by five spaces.
        assertEquals("Hi     https://t.me/chan https://t.me/chan/2 https://example.com/a", input());
    }

    @Test
    public void linkSwitchesTouchOnlyTheirLinks() {
        // FPRO_REMOVE_TGLINKS removes both t.me links and keeps the other link, and
        // FPRO_OTHER_TGLINKS does the reverse. The clear in between stops the first key from also
        // applying to the second call.
        assertEquals("Hi @ab @abc #x #xy   https://example.com/a", removeWith("FPRO_REMOVE_TGLINKS"));
        prefs().edit().clear().commit();
        assertEquals("Hi @ab @abc #x #xy https://t.me/chan https://t.me/chan/2 ", removeWith("FPRO_OTHER_TGLINKS"));
    }

    @Test
    public void replaceSheetReplacesTheCheckedKinds() {
        open(null);
        fastAction(2);
        View sheet = sheet();
        List<h2> checks = all(sheet, h2.class);
        List<f5> strings = all(sheet, f5.class);
        // String row 1 holds the mentions replacement and row 3 the other-links replacement. The
        // saved FPRO_REPLACE_IDS_STR and FPRO_REPLACE_OTHER_LINKS_STR values below confirm this.
        // Before anything is entered, the row shows this hint.
        assertEquals("Tap to enter the replacement", strings.get(1).getTextView().getHint().toString());
        // For each row: open its edit dialog, type the value and confirm. Idling the main looper
        // then runs what the confirm click posted, and only after that is the matching box ticked.
        for (int i : new int[]{1, 3}) {
            strings.get(i).performClick();
            AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
            find(edit.getWindow().getDecorView(), EditText.class, "").setText(i == 1 ? "@X" : "LINK");
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            checks.get(i).performClick();
        }
        checks.get(2).performClick(); // hashtags with no replacement entered
        assertEquals("@X", show(strings.get(1)));
        find(sheet, k2.h.class, "OK").performClick();
        // Mentions became @X and the other link became LINK. Hashtags, ticked with no replacement,
        // were removed, and the t.me links stayed.
        assertEquals("Hi @X @X   https://t.me/chan https://t.me/chan/2 LINK", input());
        assertTrue(prefs().getBoolean("FPRO_REPLACE_IDS", false));
        assertTrue(prefs().getBoolean("FPRO_REPLACE_OTHER_TGLINKS", false));
        assertTrue(prefs().getBoolean("FPRO_REPLACE_TAGS", false));
        // The default "?" tells apart an empty tags string that was stored from one that is
        // missing.
        assertEquals("", prefs().getString("FPRO_REPLACE_TAGS_STR", "?"));
        assertEquals("@X", prefs().getString("FPRO_REPLACE_IDS_STR", ""));
        assertEquals("LINK", prefs().getString("FPRO_REPLACE_OTHER_LINKS_STR", ""));
    }

    /**
     * Opens with xy media, swaps in the given panel text and presses Send. The returned view is
     * the preview sheet that Send opens.
     */
    private View preview(String text) {
        open(new xy());
        find(fragment.e, p30.class, "").setText(text);
        find(fragment.e, TextView.class, "Send").performClick();
        return sheet();
    }

    @Test
    public void previewShowsTheEditedMessageAndToggles() {
        View preview = preview("edited #tag");
        assertEquals("[xy] edited #tag", find(preview, e2.class, "").getText().toString());
        Switch switchView = find(preview, Switch.class, "");
        // i() reads false at first and flips on each click.
        assertFalse(switchView.i());
        switchView.performClick();
        assertTrue(switchView.i());
        switchView.performClick();
        assertFalse(switchView.i());
    }

    @Test
    public void sendForwardsTheCopyToThePickedChats() {
        View preview = preview("edited #tag");
        // The loop below expects the messages for the two ticked rows under ids -1001 and 201. The
        // other chat, -1002, receives nothing.
        find(preview, h2.class, "News").performClick();
        find(preview, h2.class, "Dana").performClick();
        find(preview, TextView.class, "Send").performClick();
        for (long chat : new long[]{-1001, 201}) {
            o2 sent = ConnectionsManager.getInstance(0).received.get(chat).get(0);
            assertEquals("edited #tag", sent.f);
            assertTrue(sent.g instanceof xy);
        }
        assertNull(ConnectionsManager.getInstance(0).received.get(-1002L));
        // The sent messages carry the edited text and the xy media. The original still has TEXT in
        // both fields, and its b.a is still 0.
        assertEquals(TEXT, original.messageOwner.f);
        assertEquals(TEXT, original.messageText);
        assertEquals(0, original.messageOwner.b.a);
        assertTrue(activity.actionBarLayout.fragmentsStack.isEmpty());

        // A second preview sent with no chat ticked adds no key, so received still holds exactly
        // two chats.
        find(preview("unsent"), TextView.class, "Send").performClick();
        assertEquals(2, ConnectionsManager.getInstance(0).received.size());
    }
}
