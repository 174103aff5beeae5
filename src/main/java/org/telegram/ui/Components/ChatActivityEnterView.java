/*
 * Lays out an input field that stretches over the spare width and a localized send label at the
 * end, on the theme's dialog background. Callers take the field and the send button through the
 * getters and wire their own behaviour. The panel itself only hides the keyboard, reports the
 * field's focus and keeps a delegate reference until s5 clears it.
 */
package org.telegram.ui.Components;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proplsssys.org.R;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.hf;
import org.telegram.tgnet.q0;
import org.telegram.ui.ActionBar.Theme;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The chat input panel: the text field and the send button.
 */
public class ChatActivityEnterView extends LinearLayout {

    /**
     * Callback contract for the panel's host; f20 supplies static default answers that take the
     * delegate as their first argument.
     */
    public interface f2 {
        void e(float value);
        void v(CharSequence text);
        hf h();
        void s(int type, float value);
        boolean l();
        void n();
        void f(boolean value);
        boolean w();
        void C();
        void z();
        void k();
        void m(int width, int height);
        void j(boolean value);
        void y(int type, boolean value, int time);
        int d();
        void A();
        void p();
        void a(int type);
        void t(boolean value);
        void b();
        void x(CharSequence text, boolean value, int time);
        void o();
        int r();
        void B(boolean value);
        void D();
        void E();
        void c(CharSequence text, boolean value);
        void i(View view, boolean value, CharSequence text);
        void g();
        void u();
        void q(int type);
    }

    private final p30 messageEditText;
    private final TextView sendButton;
    private f2 delegate;

    public ChatActivityEnterView(Activity context, j90 parent, q0 chat, boolean isChat) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor("dialogBackground"));
        messageEditText = new p30(context);
        // Width 0 with weight 1 lets the field take whatever the send button, sized to its text,
        // leaves free.
        addView(messageEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(context);
        sendButton.setText(LocaleController.getString("Send", R.string.Send));
        sendButton.setTextColor(Theme.getColor("dialogTextBlue4"));
        sendButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public p30 getMessageEditText() {
        return messageEditText;
    }

    public View getSendButton() {
        return sendButton;
    }

    public void setDelegate(f2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Hides the keyboard.
     */
    public void Q2() {
        // The field's window token picks the window whose input method is closed.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        // Dropping focus after hiding the keyboard makes h3 report false until the field is
        // focused again.
        messageEditText.clearFocus();
    }

    /**
     * Whether the keyboard is up for the field.
     */
    public boolean h3() {
        // Reads focus only, so it stays true if the keyboard was closed some other way while the
        // field keeps focus.
        return messageEditText.isFocused();
    }

    /**
     * M5 and W5 set parts of the full chat panel that this panel does not have.
     */
    public void M5(boolean value, boolean animated) {
    }

    public void W5(boolean value, boolean animated) {
    }

    public void s5() {
        delegate = null;
    }
}
