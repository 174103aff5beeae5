/*
 * Shows a message as plain 16 dip text on the dialog background. If the message has media, its
 * text starts with a bracketed tag holding the runtime class name of that media. The cell also
 * keeps one delegate of type i, set by setDelegate.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.util.TypedValue;

import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.m2;
import org.telegram.tgnet.q0;
import org.telegram.tgnet.se0;
import org.telegram.tgnet.sf0;
import org.telegram.tgnet.ys0;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.gb1;

import java.util.ArrayList;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * A message bubble: its text, and its kind of media in brackets.
 */
public class e2 extends TextView {

    /**
     * Callback contract for a cell. None of its methods has a default, so an implementation must
     * provide every one.
     */
    public interface i {
        void d();
        boolean m();
        void f();
        void u();
        boolean a();
        void k(e2 cell);
        void q(e2 cell);
        void z(e2 cell, q0 chat, int id, float x, float y);
        void j(e2 cell, int index);
        void x(e2 cell);
        void p(e2 cell, float x, float y);
        void A(e2 cell, int index);
        boolean L(e2 cell, q0 chat, int id, float x, float y);
        void B(e2 cell);
        void i(e2 cell, String text);
        boolean C();
        void w(e2 cell, int index);
        boolean o(e2 cell);
        boolean E();
        void O(e2 cell);
        void I(e2 cell, sf0 button, boolean value);
        gb1 J();
        void M();
        q5.i N();
        void v(e2 cell, float x, float y);
        void g(e2 cell);
        void c(e2 cell);
        String h(long id);
        void e(e2 cell);
        void y(e2 cell, CharacterStyle characterStyle, boolean value);
        boolean H(e2 cell, ys0 user, float x, float y);
        void n(e2 cell, m2 object);
        void D(e2 cell, float x, float y);
        void b(e2 cell, ArrayList<se0> list, int index, int x, int y);
        void r(e2 cell, ys0 user, float x, float y);
        void F(MessageObject messageObject);
        boolean t(MessageObject messageObject);
        void G(MessageObject messageObject, String url, String title, String description, String originalUrl, int width, int height);
        boolean s(MessageObject messageObject);
        void l(MessageObject messageObject);
        void K(e2 cell);
    }

    /**
     * Null until setDelegate is called; each call replaces it.
     */
    private i delegate;

    public e2(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTextColor(Theme.getColor("dialogTextBlack"));
        setBackgroundColor(Theme.getColor("dialogBackground"));
        setPadding(dp(12), dp(8), dp(12), dp(8));
    }

    /**
     * Only messageObject is read, and its messageOwner must not be null. For example, text "hi"
     * with media of class az shows "[az] hi". Null text with no media shows an empty string.
     */
    public void P3(MessageObject messageObject, Object groupedMessages, boolean pinnedBottom, boolean pinnedTop) {
        String media = messageObject.messageOwner.g != null ? "[" + messageObject.messageOwner.g.getClass().getSimpleName() + "] " : "";
        setText(media + (messageObject.messageText != null ? messageObject.messageText : ""));
    }

    public void setDelegate(i delegate) {
        this.delegate = delegate;
    }
}
