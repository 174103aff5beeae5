/*
 * Opens TranslateDialog and TranslateSendDialog on Spanish text, with the server helper up or
 * down, and checks the text and label each dialog shows. shownWith takes the latest dialog and
 * waits until a TextView with the expected text appears in it. label reads the niceWriter view,
 * which shows EN or DE in the cases here. The translation sent by the send dialog is read back
 * from ConnectionsManager.received for id 201.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.proplsssys.org.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.o2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.p30;
import org.telegram.ui.translate.TranslateDialog;
import org.telegram.ui.translate.TranslateSendDialog;

public class TranslateTest extends AppCase {

    /**
     * A heading line in Persian script, a blank line, then the translation. The copy test expects
     * only the part after the blank line on the clipboard.
     */
    private static final String RESULT = "Translation انگلیسی  ➜   اسپانیایی\n\nThe cat is black";

    private static Dialog shownWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is taken before waiting, so it must already be shown when this is called.
        waitFor(() -> find(dialog.getWindow().getDecorView(), TextView.class, text) != null);
        return dialog;
    }

    private static String label(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.niceWriter)).getText().toString();
    }

    @Test
    public void translatesToTheDefaultTarget() throws Exception {
        serverUp(true);
        TranslateDialog.showDialog(start(), "el gato es negro");
        Dialog dialog = shownWith(RESULT);
        View root = dialog.getWindow().getDecorView();
        // With the default target the pair is es to en. The heading shows es-en, the progress view
        // is invisible once done, and the label reads EN.
        assertNotNull(find(root, TextView.class, "Translation es-en"));
        assertEquals(View.INVISIBLE, find(root, RadialProgressView.class, "").getVisibility());
        assertEquals("EN", label(dialog));
    }

    @Test
    public void missingPairFailsAndAPickTranslatesTheOriginalAgain() throws Exception {
        serverUp(true);
        Theme.F0 = "de";
        TranslateDialog.showDialog(start(), "el gato es negro");
        // With target de, the reason names the source as spa and the target as de, after
        // "Translation failed" and a blank line.
        Dialog dialog = shownWith("Translation failed\n\nNo translation from spa to de");
        assertEquals("DE", label(dialog));
        dialog.findViewById(R.id.niceWriter).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker has 18 entries, with en at index 16. Picking it translates the original
        // Spanish again, not the failure text, which gives RESULT and the label EN.
        assertEquals(18, picker.getListView().getAdapter().getCount());
        assertEquals("en", picker.getListView().getAdapter().getItem(16));
        shadowOf(picker).clickOnItem(16);
        waitFor(() -> find(dialog.getWindow().getDecorView(), TextView.class, RESULT) != null);
        assertEquals("EN", label(dialog));
    }

    @Test
    public void serverDownShowsTheFailure() throws Exception {
        serverUp(false);
        TranslateDialog.showDialog(start(), "el gato es negro");
        // With no server, the failure heading is followed by an empty reason.
        shownWith("Translation failed\n\n");
    }

    @Test
    public void copiesTheTranslationAndCloses() throws Exception {
        serverUp(true);
        LaunchActivity activity = start();
        TranslateDialog.showDialog(activity, "el gato es negro");
        Dialog dialog = shownWith(RESULT);
        // img02 copies only the translated part to the clipboard and closes the dialog. On a
        // second dialog, img01 closes it right after it opens.
        dialog.findViewById(R.id.img02).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The cat is black", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());

        TranslateDialog.showDialog(activity, "el gato es negro");
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.img01).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void translatesAndSendsToTheChat() throws Exception {
        serverUp(true);
        LaunchActivity activity = start();
        p30 input = new p30(activity);
        input.setText("el gato es negro");
        TranslateSendDialog.showDialog(activity, input.getText().toString(), 201, input);
        ShadowDialog.getLatestDialog().findViewById(R.id.img02).performClick(); // before the result
        assertEquals("el gato es negro", input.getText().toString());
        Dialog dialog = shownWith(RESULT);
        // Once the result is in, img02 sends the translation to chat 201, empties the input and
        // closes the dialog. The assertion reads the last message received there.
        dialog.findViewById(R.id.img02).performClick();
        ArrayList<o2> received = ConnectionsManager.getInstance(0).received.get(201L);
        assertEquals("The cat is black", received.get(received.size() - 1).f);
        assertEquals("", input.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
