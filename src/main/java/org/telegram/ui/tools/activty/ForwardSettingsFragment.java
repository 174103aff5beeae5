/*
 * Lets the user edit the text of a copied message before forwarding it. The copy is shown as a
 * preview cell with its text blanked, and the text sits in an input bar below. pendingText holds
 * the working text: p1 loads it from the copy's caption or message text, and the remove and
 * replace dialogs rewrite it with regex passes over mentions, hashtags and URLs, then push it into
 * the input bar. Switch states and replacement strings persist in a SharedPreferences file that h0
 * opens, so h0 must run before either dialog. Sending writes the edited text back into the copy
 * and opens a ForwardPreviewDialog whose send button sends it.
 */
package org.telegram.ui.tools.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.proplsssys.org.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.az;
import org.telegram.tgnet.by;
import org.telegram.tgnet.bz;
import org.telegram.tgnet.cy;
import org.telegram.tgnet.cz;
import org.telegram.tgnet.ev;
import org.telegram.tgnet.hf;
import org.telegram.tgnet.hy;
import org.telegram.tgnet.ky;
import org.telegram.tgnet.ly;
import org.telegram.tgnet.m2;
import org.telegram.tgnet.n00;
import org.telegram.tgnet.ny;
import org.telegram.tgnet.o2;
import org.telegram.tgnet.q0;
import org.telegram.tgnet.ry;
import org.telegram.tgnet.s2;
import org.telegram.tgnet.se0;
import org.telegram.tgnet.sf0;
import org.telegram.tgnet.uy;
import org.telegram.tgnet.wy;
import org.telegram.tgnet.xy;
import org.telegram.tgnet.ys0;
import org.telegram.tgnet.yy;
import org.telegram.ui.ActionBar.c2;
import org.telegram.ui.ActionBar.d2;
import org.telegram.ui.ActionBar.i2;
import org.telegram.ui.ActionBar.j2;
import org.telegram.ui.ActionBar.k2;
import org.telegram.ui.ActionBar.r2;
import org.telegram.ui.Cells.e2;
import org.telegram.ui.Cells.f2;
import org.telegram.ui.Cells.f5;
import org.telegram.ui.Cells.h2;
import org.telegram.ui.Cells.q5;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.f20;
import org.telegram.ui.Components.j90;
import org.telegram.ui.Components.r50;
import org.telegram.ui.gb1;

public class ForwardSettingsFragment extends j2 {

    /**
     * A MessageObject built over a copy of the given message, so blanking and rewriting its text,
     * caption and peer field a here leave the source message unchanged. photoThumbs is still the
     * same object as the source's.
     */
    private final MessageObject messageObject;
    /**
     * Opened only in h0; both dialogs and both confirm handlers read or write it, so they work
     * only after h0 has run.
     */
    SharedPreferences prefs;
    /**
     * Root view of the screen; h0 also stores it in e and returns it.
     */
    j90 chatLayout;
    protected ChatActivityEnterView enterView;
    /**
     * Working text that the dialogs transform. It starts empty, is loaded by p1 and is copied into
     * the input box after every dialog confirm; each assignment falls back to "" rather than null.
     */
    private String pendingText = "";

    public ForwardSettingsFragment(MessageObject messageObject) {
        super();
        // The owner is copied before the MessageObject is built, so the wrapper holds the copy and
        // not the caller's message. copyMessage reads org.b.a, so a message whose b is null throws
        // here.
        o2 copy = copyMessage(messageObject.messageOwner);
        this.messageObject = new MessageObject(UserConfig.selectedAccount, copy, true, false);
        this.messageObject.photoThumbs = messageObject.photoThumbs;
    }

    /**
     * Rewrites every URL that findUrls picks out of the text. A URL whose lowercased form contains
     * t.me, telegram.me, telegram.dog or telesco.pe is swapped for tgReplacement when replaceTg is
     * set; any other URL is swapped for otherReplacement when replaceOther is set. Any exception
     * returns the text as far as it got.
     */
    private String replaceTgLinks(boolean replaceTg, boolean replaceOther, String m, String tgReplacement, String otherReplacement) {
        try {
            // findUrls runs once on the text as given, so a replacement that itself looks like a
            // URL is not scanned again in this call.
            for (String url : findUrls(m)) {
                // Lower-casing only affects this test; the replacement below still matches the URL
                // as written. Each test is a substring match anywhere in the URL, path included.
                boolean tgLink = url.toLowerCase().contains("t.me")
                        || url.toLowerCase().contains("telegram.me")
                        || url.toLowerCase().contains("telegram.dog")
                        || url.toLowerCase().contains("telesco.pe");
                // Every whole occurrence of the URL is swapped at once, so a URL found twice is
                // handled fully on the first pass. The second pass then finds nothing left to
                // change.
                if (!tgLink && replaceOther) {
                    m = replaceWhole(m, url, otherReplacement, URL_CHARS);
                }
                if (tgLink && replaceTg) {
                    m = replaceWhole(m, url, tgReplacement, URL_CHARS);
                }
            }
        } catch (Exception ignored) {
        }
        return m;
    }

    /**
     * Swaps each #word for id, or deletes it when id is empty. The tag list is taken from the text
     * before any change, so a replacement that contains # is not replaced again in this call. Any
     * exception keeps the text as far as it got.
     */
    private String replaceHashtags(String m, String id) {
        try {
            for (String tag : findPrefixedWords(m, "#")) {
                // Only whole words are replaced: removing "#ab" leaves "#abc" as it is.
                m = replaceWhole(m, tag, id, "\\w");
            }
        } catch (Exception ignored) {
        }
        return m;
    }

    private String replaceMentions(String m, String id) {
        try {
            for (String mention : findPrefixedWords(m, "@")) {
                m = replaceWhole(m, mention, id, "\\w");
            }
        } catch (Exception ignored) {
        }
        return m;
    }

    /** The characters that findUrls lets a URL go on with. */
    private static final String URL_CHARS = "[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]";

    /**
     * Replaces each occurrence of word that no character of the class wordChars follows, so that a
     * word is not replaced inside a longer one that starts with it.
     */
    private static String replaceWhole(String m, String word, String by, String wordChars) {
        // Pattern.quote makes the word literal, so a "." or "?" in a URL matches only itself.
        // quoteReplacement keeps a "$" or "\" typed by the user as plain text; without it a
        // replacement such as "$1" would be read as a group reference and throw.
        return m.replaceAll(Pattern.quote(word) + "(?!" + wordChars + ")", Matcher.quoteReplacement(by));
    }

    /**
     * Copies the input box text into every text field that h0 blanked (f, g.captionLegacy,
     * caption, messageText), sets the copied peer's a to -1 and calls applyNewText, then shows the
     * preview. If the box gives null text, the preview shows the blanked copy.
     */
    private void openPreview() {
        enterView.Q2();
        if (messageObject != null && enterView.getMessageEditText().getText() != null) {
            messageObject.messageOwner.f = enterView.getMessageEditText().getText().toString();
            if (messageObject.messageOwner.g != null)
                messageObject.messageOwner.g.captionLegacy = enterView.getMessageEditText().getText().toString();
            messageObject.caption = enterView.getMessageEditText().getText().toString();
            messageObject.messageText = enterView.getMessageEditText().getText().toString();
            // Only the copy's peer is touched: copyMessage rebuilt b, so the source message keeps
            // its own value.
            messageObject.messageOwner.b.a = -1;
            messageObject.applyNewText();
        }
        ForwardPreviewDialog preview = ForwardPreviewDialog.create(K0(), messageObject, null, false, null, true);
        // The switch starts off each time a preview opens; the click handler below moves it
        // between its two states by calling k with the opposite of i().
        preview.getSwitchView().k(false, false);
        preview.getSwitchView().setOnClickListener(v -> {
            if (preview.getSwitchView().i()) {
                preview.getSwitchView().k(false, true);
            } else {
                preview.getSwitchView().k(true, true);
            }
        });
        Y1(preview);
        // Sending calls preview.send() and then l0(), the same pair as onPreviewSendClicked.
        preview.getSendButton().setOnClickListener(v -> {
            preview.send();
            l0();
        });
    }

    /**
     * Shows four switches preset from prefs, for mentions, hashtags, Telegram links and other
     * links. OK saves their states, runs the removals on pendingText in the order mentions,
     * hashtags, links, each with an empty replacement, and then sets the input box to the result.
     */
    private void showRemoveDialog(Context context) {
        k2.k builder = new k2.k(context);
        builder.k(LocaleController.getString("RemoveIds", R.string.RemoveIds));
        builder.d(false);
        builder.c(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        h2 cell = new h2(context, 1);
        cell.setTextColor(r2.k1("dialogTextGray2"));
        cell.e(LocaleController.getString("RemoveTgLinks", R.string.RemoveTgLinks), null, prefs.getBoolean("FPRO_REMOVE_TGLINKS", false), true);
        // Each click inverts the state read by b(); nothing is saved until OK is pressed.
        cell.setOnClickListener(v -> cell.d(!cell.b(), true));
        linearLayout.addView(cell, r50.m(-1, -2, 0, 0, 0, 0, 0));

        h2 cell2 = new h2(context, 1);
        cell2.setTextColor(r2.k1("dialogTextGray2"));
        // Despite its RemoveJustIds label, cell2 drives the @mention pass below.
        cell2.e(LocaleController.getString("RemoveJustIds", R.string.RemoveJustIds), null, prefs.getBoolean("FPRO_REMOVE_IDS", false), true);
        cell2.setOnClickListener(v -> cell2.d(!cell2.b(), true));
        linearLayout.addView(cell2, r50.m(-1, -2, 0, 0, 5, 0, 0));

        h2 cell3 = new h2(context, 1);
        cell3.setTextColor(r2.k1("dialogTextGray2"));
        cell3.e(LocaleController.getString("RemoveTags", R.string.RemoveTags), null, prefs.getBoolean("FPRO_REMOVE_TAGS", false), true);
        cell3.setOnClickListener(v -> cell3.d(!cell3.b(), true));
        linearLayout.addView(cell3, r50.m(-1, -2, 0, 0, 5, 0, 0));

        h2 cell4 = new h2(context, 1);
        cell4.setTextColor(r2.k1("dialogTextGray2"));
        cell4.e(LocaleController.getString("RemoveOtherLinks", R.string.RemoveOtherLinks), null, prefs.getBoolean("FPRO_OTHER_TGLINKS", false), true);
        cell4.setOnClickListener(v -> cell4.d(!cell4.b(), true));
        linearLayout.addView(cell4, r50.m(-1, -2, 0, 0, 5, 0, 0));
        k2.h super_Button = new k2.h(K0(), 1);
        super_Button.setBackgroundDrawable(r2.N1(false));
        super_Button.d(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        super_Button.setTextColor(r2.k1("windowBackgroundWhiteRedText"));


        super_Button.setOnClickListener(view -> {
            builder.b().run();
            // The key names here are shared with onRemoveConfirmed and with the preset reads
            // above; FPRO_OTHER_TGLINKS holds the other-links switch. All three places must stay
            // in step.
            prefs.edit().putBoolean("FPRO_REMOVE_IDS", cell2.b()).apply();
            prefs.edit().putBoolean("FPRO_REMOVE_TAGS", cell3.b()).apply();
            prefs.edit().putBoolean("FPRO_REMOVE_TGLINKS", cell.b()).apply();
            prefs.edit().putBoolean("FPRO_OTHER_TGLINKS", cell4.b()).apply();

            if (cell2.b())
                pendingText = replaceMentions(pendingText, "");
            if (cell3.b())
                pendingText = replaceHashtags(pendingText, "");
            // One replaceTgLinks call covers both link switches, passing each switch's state as
            // its own flag and "" for both replacements.
            if (cell.b() || cell4.b())
                pendingText = replaceTgLinks(cell.b(), cell4.b(), pendingText, "", "");
            if (pendingText == null)
                pendingText = "";
            enterView.getMessageEditText().setText(pendingText);
        });
        linearLayout.addView(super_Button, r50.f(-1, 48));

        builder.e(linearLayout);
        Y1(builder.a());
        if (enterView.h3())
            enterView.Q2();
    }

    /**
     * Pairs each switch with a text cell holding its replacement value. An empty value shows the
     * ReplaceHint text as the cell's hint, so the replacement stays empty.
     */
    private void showReplaceDialog(Context context) {
        k2.k builder = new k2.k(context);
        builder.k(LocaleController.getString("ReplaceIDandLinks", R.string.ReplaceIDandLinks));
        builder.d(false);
        builder.c(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The scroll view wraps all eight rows and the OK button, so they stay reachable when the
        // dialog is shorter than its content.
        ScrollView scrollView = new ScrollView(context);

        h2 cell = new h2(context, 1);
        cell.setTextColor(r2.k1("dialogTextGray2"));
        cell.e(LocaleController.getString("ReplaceTgLinks", R.string.ReplaceTgLinks), null, prefs.getBoolean("FPRO_REPLACE_TGLINKS", false), true);
        cell.setOnClickListener(v -> cell.d(!cell.b(), true));
        linearLayout.addView(cell, r50.m(-1, -2, 0, 0, 0, 0, 0));

        f5 cell2 = new f5(context);
        // Shows the string saved by the last confirmed replace for this switch; the key must match
        // the one onReplaceConfirmed writes.
        cell2.c(prefs.getString("FPRO_REPLACE_TG_LINKS_STR", ""), true);
        cell2.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        linearLayout.addView(cell2, r50.m(-1, -2, 0, 0, 0, 0, 0));
        cell2.setOnClickListener(v -> {
            onEditClicked(cell2, context,  v);
        });

        h2 cell3 = new h2(context, 1);
        cell3.setTextColor(r2.k1("dialogTextGray2"));
        cell3.e(LocaleController.getString("ReplaceIDs", R.string.ReplaceIDs), null, prefs.getBoolean("FPRO_REPLACE_IDS", false), true);
        linearLayout.addView(cell3, r50.m(-1, -2, 0, 0, 5, 0, 0));
        cell3.setOnClickListener(v -> cell3.d(!cell3.b(), true));

        f5 cell4 = new f5(context);
        cell4.c(prefs.getString("FPRO_REPLACE_IDS_STR", ""), true);
        cell4.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        linearLayout.addView(cell4, r50.m(-1, -2, 0, 0, 0, 0, 0));
        cell4.setOnClickListener(v -> {
            onEditClicked(cell4, context,  v);
        });
        h2 cell5 = new h2(context, 1);
        cell5.setTextColor(r2.k1("dialogTextGray2"));
        cell5.e(LocaleController.getString("ReplaceTags", R.string.ReplaceTags),  null, prefs.getBoolean("FPRO_REPLACE_TAGS", false), true);
        // Unlike the other switches, this one also calls onTagSwitchChanged after it toggles.
        cell5.setOnClickListener(v -> {
            cell5.d(!cell5.b(), true);
            onTagSwitchChanged(cell5, context);
        });
        linearLayout.addView(cell5, r50.m(-1, -2, 0, 0, 5, 0, 0));

        f5 cell6 = new f5(context);
        cell6.c(prefs.getString("FPRO_REPLACE_TAGS_STR", ""), true);
        cell6.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        linearLayout.addView(cell6, r50.m(-1, -2, 0, 0, 0, 0, 0));
        cell6.setOnClickListener(v -> {
            onEditClicked(cell6, context,  v);
        });

        h2 cell7 = new h2(context, 1);
        cell7.setTextColor(r2.k1("dialogTextGray2"));
        cell7.e(LocaleController.getString("ReplaceOtherLinks", R.string.ReplaceOtherLinks), null, prefs.getBoolean("FPRO_REPLACE_OTHER_TGLINKS", false), true);

        linearLayout.addView(cell7, r50.m(-1, -2, 0, 0, 5, 0, 0));
        cell7.setOnClickListener(v -> cell7.d(!cell7.b(), true));

        f5 cell8 = new f5(context);
        cell8.c(prefs.getString("FPRO_REPLACE_OTHER_LINKS_STR", ""), true);
        cell8.getTextView().setHint(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        linearLayout.addView(cell8, r50.m(-1, -2, 0, 0, 0, 0, 0));
        cell8.setOnClickListener(v -> {
            onEditClicked(cell8, context,  v);
        });

        k2.h super_Button = new k2.h(K0(), 1);
        super_Button.setBackgroundDrawable(r2.N1(false));
        super_Button.d(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        super_Button.setTextColor(r2.k1("windowBackgroundWhiteRedText"));

        super_Button.setOnClickListener(view -> {
            // Arguments are reordered to match the handler's parameters: ID switch, tag switch,
            // Telegram-link switch and other-link switch, then their four text cells in that same
            // order.
            onReplaceConfirmed(builder, cell3, cell5, cell, cell7, cell4, cell6, cell2, cell8, view);
        });
        linearLayout.addView(super_Button, r50.f(-1, 48));

        scrollView.addView(linearLayout);
        builder.e(scrollView);
        Y1(builder.a());
        if (enterView.h3())
            enterView.Q2();
    }

    /**
     * Collects every match in text order, duplicates included. A match starts with one of the
     * listed schemes, case ignored, then one or more "//" or single-backslash groups, then any run
     * of URL characters. It stops at the first character outside that set, such as a space.
     */
    public static List<String> findUrls(String string) {

        List<String> links = new ArrayList<>();

        // The trailing character class is the same as URL_CHARS, so the lookahead in replaceWhole
        // stops a found URL from being replaced inside a longer one that starts with it.
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        while (m.find()) {
            int start = m.start(0);
            int end = m.end(0);
            // Each match is kept as written in the text, so callers can replace it in the same
            // string.
            links.add(string.substring(start, end));
        }

        return links;
    }

    public static List<String> findPrefixedWords(String message, String prefix) {
        List<String> regexMentions = new ArrayList<>();
        Pattern pattern = Pattern.compile("(" + prefix + "\\w+)");
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            regexMentions.add(matcher.group(1));
        }
        return regexMentions;
    }

    /**
     * Builds a new message of the same subclass (ev, n00, or the base o2) and copies its fields
     * one by one. The media object g is recreated through copyMedia, so its caption can be cleared
     * without touching the original, and the peer b is copied, so openPreview's b.a = -1 stays on
     * the copy. Every other field is shared by reference. A null input returns null.
     */
    private o2 copyMessage(o2 org) {
        if (org == null)
            return null;
        o2 rst;
        // The subclass checks keep ev and n00 copies at their runtime type; any other message
        // becomes a plain o2.
        if (org instanceof ev)
            rst = new ev();
        else if (org instanceof n00)
            rst = new n00();
        else
            rst = new o2();

        rst.a = org.a;
        // The peer is the one field rebuilt here, and only its a is carried over to the fresh m2.
        rst.b = new m2();
        rst.b.a = org.b.a;
        rst.c = org.c;
        rst.d = org.d;
        rst.e = org.e;
        rst.C = org.C;
        rst.A = org.A;
        rst.o = org.o;
        rst.t = org.t;
        rst.u = org.u;
        rst.f = org.f;
        // A null g stays null on the copy, which hasMedia reads as no media.
        if (org.g != null)
            rst.g = copyMedia(org.g);
        rst.h = org.h;
        rst.j = org.j;
        rst.k = org.k;
        rst.l = org.l;
        rst.m = org.m;
        rst.n = org.n;
        rst.p = org.p;
        rst.q = org.q;

        rst.B = org.B;
        rst.J = org.J;
        rst.K = org.K;
        rst.L = org.L;
        rst.M = org.M;
        rst.N = org.N;
        rst.O = org.O;
        rst.P = org.P;
        rst.Q = org.Q;
        rst.R = org.R;

        rst.S = org.S;
        rst.T = org.T;
        rst.U = org.U;

        rst.W = org.W;
        return rst;
    }

    /**
     * Makes a fresh object of whichever listed s2 subclass org is, or a plain s2 otherwise, then
     * copies the listed fields by reference. photo, document and webpage therefore stay shared
     * with the source, while captionLegacy can be reassigned on the copy alone. Fields not listed
     * keep the new object's defaults, and org must not be null.
     */
    private s2 copyMedia(s2 org) {
        s2 rst = null;
        if (org instanceof xy)
            rst = new xy();
        else if (org instanceof by)
            rst = new by();
        else if (org instanceof uy)
            rst = new uy();
        else if (org instanceof wy)
            rst = new wy();
        else if (org instanceof ly)
            rst = new ly();
        else if (org instanceof yy)
            rst = new yy();
        else if (org instanceof bz)
            rst = new bz();
        else if (org instanceof ky)
            rst = new ky();
        else if (org instanceof hy)
            rst = new hy();
        else if (org instanceof cy)
            rst = new cy();
        else if (org instanceof ry)
            rst = new ry();
        else if (org instanceof az)
            rst = new az();
        else if (org instanceof cz)
            rst = new cz();
        else if (org instanceof ny)
            rst = new ny();
        else rst = new s2();

        rst.bytes = org.bytes;
        rst.captionLegacy = org.captionLegacy;
        rst.photo = org.photo;
        rst.audio_unused = org.audio_unused;
        rst.geo = org.geo;
        rst.title = org.title;
        rst.address = org.address;
        rst.provider = org.provider;
        rst.venue_id = org.venue_id;
        rst.document = org.document;
        rst.video_unused = org.video_unused;
        rst.phone_number = org.phone_number;
        rst.first_name = org.first_name;
        rst.last_name = org.last_name;
        rst.user_id = org.user_id;
        rst.webpage = org.webpage;
        return rst;
    }

    /**
     * Decides where p1 loads the text from. A non-null g that is neither cz nor ly counts as
     * media, so the caption is used; otherwise messageText is used.
     */
    private boolean hasMedia() {
        return messageObject.messageOwner != null &&
                messageObject.messageOwner.g != null &&
                !(messageObject.messageOwner.g instanceof cz) &&
                !(messageObject.messageOwner.g instanceof ly);
    }

    @Override
    public View h0(Context context) {
        r2.p0(context, false);
        g_4.setBackButtonDrawable(new i2(false));
        g_4.setTitle(LocaleController.getString("ProForward", R.string.ProForward));
        g_4.setActionBarMenuOnItemClick(new c2.h() {
            @Override
            public void b(int id) {
                // Ids 1 and 2 match the two items added to the menu below, and each opens its
                // dialog the same way as the fast-action buttons; -1 calls l0().
                if (id == -1) {
                    l0();
                } else if (id == 1) {
                    if (pendingText != null) {
                        showRemoveDialog(K0());
                    }
                } else if (id == 2) {
                    if (pendingText != null)
                        showReplaceDialog(K0());
                }
            }
        });
        d2 menu = g_4.z();
        menu.i(2, R.drawable.msg_replace, AndroidUtilities.dp(46));
        menu.i(1, R.drawable.msg_remove, AndroidUtilities.dp(46));

        chatLayout = new j90(context, this.f) {
            @Override
            public boolean x() {
                return false;
            }
        };
        e = chatLayout;
        chatLayout.G(r2.h1(), r2.t2());
        chatLayout.setOccupyStatusBar(false);
        // setPadding takes raw pixels here and below; dp is not applied, unlike the preview cell's
        // margin.
        chatLayout.setPadding(0, 45, 0, 0);
        // The file name ends with the value of d_5, so each value keeps its own switch states and
        // replacement strings.
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("forwardConfig" + d_5, Context.MODE_PRIVATE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setPadding(0, 0, 0, 250);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.TOP);
        layout.setPadding(0, 0, 0, 250);
        scrollView.addView(layout);

        // the preview cell shows the message without its text
        if (messageObject.messageOwner != null) {
            messageObject.messageOwner.f = "";
            if (messageObject.messageOwner.g != null)
                messageObject.messageOwner.g.captionLegacy = "";
        }
        // These fields belong to the copy made in the constructor, so blanking them leaves the
        // caller's message intact. openPreview later writes the edited text back into the same
        // fields.
        messageObject.caption = "";
        messageObject.messageText = "";
        e2 previewCell = new e2(K0());
        previewCell.P3(messageObject, null, false, false);
        // Click, touch and long-click listeners are cleared so the preview cell does not react to
        // input.
        previewCell.setOnClickListener(null);
        previewCell.setOnTouchListener(null);
        previewCell.setOnLongClickListener(null);

        // Every callback does nothing or returns false or null, except d and I, which hand off to
        // the f2 helpers.
        previewCell.setDelegate(new e2.i() {
            @Override
            public void d() {
                f2.E(this);
            }

            @Override
            public boolean m() {
                return false;
            }

            @Override
            public void f() {
            }

            @Override
            public void u() {
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public void k(e2 cell) {
            }

            @Override
            public void q(e2 cell) {
            }

            @Override
            public void z(e2 cell, q0 chat, int id, float x, float y) {
            }

            @Override
            public void j(e2 cell, int index) {
            }

            @Override
            public void x(e2 cell) {
            }

            @Override
            public void p(e2 cell, float x, float y) {
            }

            @Override
            public void A(e2 cell, int index) {
            }

            @Override
            public boolean L(e2 cell, q0 chat, int id, float x, float y) {
                return false;
            }

            @Override
            public void B(e2 cell) {
            }

            @Override
            public void i(e2 cell, String text) {
            }

            @Override
            public boolean C() {
                return false;
            }

            @Override
            public void w(e2 cell, int index) {
            }

            @Override
            public boolean o(e2 cell) {
                return false;
            }

            @Override
            public boolean E() {
                return false;
            }

            @Override
            public void O(e2 cell) {
            }

            @Override
            public void I(e2 cell, sf0 button, boolean value) {
                f2.q(this, cell, button, value);
            }

            @Override
            public gb1 J() {
                return null;
            }

            @Override
            public void M() {
            }

            @Override
            public q5.i N() {
                return null;
            }

            @Override
            public void v(e2 cell, float x, float y) {
            }

            @Override
            public void g(e2 cell) {
            }

            @Override
            public void c(e2 cell) {
            }

            @Override
            public String h(long id) {
                return null;
            }

            @Override
            public void e(e2 cell) {
            }

            @Override
            public void y(e2 cell, CharacterStyle characterStyle, boolean value) {
            }

            @Override
            public boolean H(e2 cell, ys0 user, float x, float y) {
                return false;
            }

            @Override
            public void n(e2 cell, m2 object) {
            }

            @Override
            public void D(e2 cell, float x, float y) {
            }

            @Override
            public void b(e2 cell, ArrayList<se0> list, int index, int x, int y) {
            }

            @Override
            public void r(e2 cell, ys0 user, float x, float y) {
            }

            @Override
            public void F(MessageObject messageObject) {
            }

            @Override
            public boolean t(MessageObject messageObject) {
                return false;
            }

            @Override
            public void G(MessageObject messageObject, String url, String title, String description, String originalUrl, int width, int height) {
            }

            @Override
            public boolean s(MessageObject messageObject) {
                return false;
            }

            @Override
            public void l(MessageObject messageObject) {
            }

            @Override
            public void K(e2 cell) {
            }
        });

        layout.addView(previewCell, r50.b(-2, -2, Gravity.TOP, 0, AndroidUtilities.dp(15), 0, 15));

        LinearLayout cont = new LinearLayout(context);
        cont.setOrientation(LinearLayout.HORIZONTAL);
        cont.setPadding(12, 0, 12, 0);
        cont.setGravity(Gravity.CENTER_VERTICAL);
        cont.setBackgroundColor(r2.k1("chat_replyPanelLine"));
        cont.setMinimumHeight(AndroidUtilities.dp(35));

        // In left-to-right layouts the FastAction label goes before the two buttons; the matching
        // block after them adds it last, at full width, for right-to-left.
        if (!LocaleController.isRTL) {
            TextView replyTextView = new TextView(context);
            replyTextView.setTextColor(r2.k1("chat_replyPanelName"));
            replyTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            replyTextView.setText(LocaleController.getString("FastAction", R.string.FastAction));
            cont.addView(replyTextView, r50.b(-2, -2, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        }

        ImageView removeButton = new ImageView(context);
        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.msg_remove).mutate();
        drawable.setColorFilter(r2.k1("chat_replyPanelIcons"), PorterDuff.Mode.MULTIPLY);
        removeButton.setImageDrawable(drawable);
        removeButton.setOnClickListener(this::onRemoveClicked);
        cont.addView(removeButton, r50.b(-2, -2, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));

        ImageView replaceButton = new ImageView(context);
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.msg_replace).mutate();
        drawable1.setColorFilter(r2.k1("chat_replyPanelIcons"), PorterDuff.Mode.MULTIPLY);
        replaceButton.setImageDrawable(drawable1);
        replaceButton.setOnClickListener(this::onReplaceClicked);
        cont.addView(replaceButton, r50.b(-2, -2, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));

        if (LocaleController.isRTL) {
            TextView replyTextView = new TextView(context);
            replyTextView.setTextColor(r2.k1("chat_replyPanelName"));
            replyTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            replyTextView.setText(LocaleController.getString("FastAction", R.string.FastAction));
            cont.addView(replyTextView, r50.b(-1, -2, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        }

        // Inserting at getChildCount() - 1 puts the scroll view just before chatLayout's current
        // last child, so that child is still drawn on top of it.
        chatLayout.addView(scrollView, chatLayout.getChildCount() - 1, r50.a(-1, -1));

        enterView = new ChatActivityEnterView(K0(), chatLayout, null, false);

        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(r2.k1("chat_replyPanelLine"));
        content.setOrientation(LinearLayout.VERTICAL);

        // The fast-action bar sits above the input bar inside one vertical container that is
        // docked at the bottom of chatLayout.
        content.addView(cont, r50.c(-1, 35, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM));
        content.addView(enterView, r50.c(-1, -2, Gravity.LEFT | Gravity.BOTTOM));

        chatLayout.addView(content, r50.c(-1, -2, Gravity.BOTTOM));

        // Most callbacks are empty; ten of them (e, h, l, n, f, w, d, p, o, r) pass straight
        // through to f20 helpers.
        enterView.setDelegate(new ChatActivityEnterView.f2() {
            @Override
            public void e(float value) {
                f20.a(this, value);
            }

            @Override
            public void v(CharSequence text) {
            }

            @Override
            public hf h() {
                return f20.c(this);
            }

            @Override
            public void s(int type, float value) {
            }

            @Override
            public boolean l() {
                return f20.e(this);
            }

            @Override
            public void n() {
                f20.i(this);
            }

            @Override
            public void f(boolean value) {
                f20.g(this, value);
            }

            @Override
            public boolean w() {
                return f20.d(this);
            }

            @Override
            public void C() {
            }

            @Override
            public void z() {
            }

            @Override
            public void k() {
            }

            @Override
            public void m(int width, int height) {
            }

            @Override
            public void j(boolean value) {
            }

            @Override
            public void y(int type, boolean value, int time) {
            }

            @Override
            public int d() {
                return f20.f(this);
            }

            @Override
            public void A() {
            }

            @Override
            public void p() {
                f20.j(this);
            }

            @Override
            public void a(int type) {
            }

            @Override
            public void t(boolean value) {
            }

            @Override
            public void b() {
            }

            @Override
            public void x(CharSequence text, boolean value, int time) {
            }

            @Override
            public void o() {
                f20.h(this);
            }

            @Override
            public int r() {
                return f20.b(this);
            }

            @Override
            public void B(boolean value) {
            }

            @Override
            public void D() {
            }

            @Override
            public void E() {
            }

            @Override
            public void c(CharSequence text, boolean value) {
            }

            @Override
            public void i(View view, boolean value, CharSequence text) {
            }

            @Override
            public void g() {
            }

            @Override
            public void u() {
            }

            @Override
            public void q(int type) {
            }
        });

        enterView.M5(false, false);
        enterView.W5(true, true);
        // Loads the working text into the box. From here on, the box is read back only by
        // openPreview.
        enterView.getMessageEditText().setText(pendingText);
        // The send button opens the preview through onSendClicked instead of sending directly.
        enterView.getSendButton().setOnClickListener(this::onSendClicked);
        return e;
    }

    public void onTagSwitchChanged(h2 cell, Context context)  {

    }

    public void onEditClicked(f5 cell, Context context, View view) {
        showEditTextDialog(cell, context);
    }

    /**
     * The edit box is prefilled with the cell's current text, never its hint. OK stores the
     * entered text, or "" when the box is empty.
     */
    private void showEditTextDialog(f5 cell, Context context) {
        org.telegram.ui.ActionBar.h2.i alert = new org.telegram.ui.ActionBar.h2.i(context);
        alert.u(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        final EditText editText = new EditText(context);
        if (cell.getTextView().getText() != null &&
                cell.getTextView().getText().length() > 0) {
            editText.setText(cell.getTextView().getText());
        }
        alert.A(editText);
        alert.s(LocaleController.getString("OK", R.string.OK), (dialog, which) -> {
            cell.c(editText.getText() != null && editText.getText().length() > 0 ?
                    editText.getText().toString() : "", false);
        });
        alert.C();
    }

    @Override
    public boolean p1() {
        super.p1();
        if (hasMedia()) {
            pendingText = messageObject.caption != null ? messageObject.caption.toString() : "";
        } else {
            pendingText = messageObject.messageText != null ? messageObject.messageText.toString() : "";
        }
        return true;
    }

    @Override
    public void q1() {
        super.q1();
        // enterView is created only in h0, so it stays null, and s5 is skipped, if h0 never ran.
        if (enterView != null) {
            enterView.s5();
        }
    }

    public void onRemoveClicked(View view) {
        // Opens the same dialog as menu item 1.
        if (pendingText != null) {
            showRemoveDialog(K0());
        }
    }


    public void onReplaceClicked(View view) {
        // Opens the same dialog as menu item 2.
        if (pendingText != null)
            showReplaceDialog(K0());
    }

    public void onSendClicked(View view) {
        openPreview();
    }

    /**
     * Same steps as the send button handler set in openPreview.
     */
    public void onPreviewSendClicked(ForwardPreviewDialog preview, View view) {
        preview.send();
        l0();
    }

    /**
     * Same steps as the OK handler in showRemoveDialog, but the parameters follow the key order:
     * cell is the mention switch, cell2 hashtags, cell3 Telegram links and cell4 other links.
     */
    public void onRemoveConfirmed(k2.k builder, h2 cell, h2 cell2, h2 cell3, h2 cell4, View view) {
        builder.b().run();
        prefs.edit().putBoolean("FPRO_REMOVE_IDS", cell.b()).apply();
        prefs.edit().putBoolean("FPRO_REMOVE_TAGS", cell2.b()).apply();
        prefs.edit().putBoolean("FPRO_REMOVE_TGLINKS", cell3.b()).apply();
        prefs.edit().putBoolean("FPRO_OTHER_TGLINKS", cell4.b()).apply();

        if (cell.b())
            pendingText = replaceMentions(pendingText, "");
        if (cell2.b())
            pendingText = replaceHashtags(pendingText, "");
        if (cell3.b() || cell4.b())
            pendingText = replaceTgLinks(cell3.b(), cell4.b(), pendingText, "", "");
        if (pendingText == null)
            pendingText = "";
        enterView.getMessageEditText().setText(pendingText);
    }

    /**
     * Each enabled pass saves its string and then rewrites pendingText, in the order mentions,
     * hashtags, links, and each pass works on the result of the one before. With both mention and
     * hashtag replacement on, a mention replaced by "#x" is then itself replaced by the hashtag
     * value.
     */
    public void onReplaceConfirmed(k2.k builder, h2 cell, h2 cell2, h2 cell3, h2 cell4, f5 cell5, f5 cell6, f5 cell7, f5 cell8, View view) {
        builder.b().run();
        prefs.edit().putBoolean("FPRO_REPLACE_IDS", cell.b()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_TAGS", cell2.b()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_TGLINKS", cell3.b()).apply();
        prefs.edit().putBoolean("FPRO_REPLACE_OTHER_TGLINKS", cell4.b()).apply();

        if (cell.b()) {
            String id = cell5.getTextView().getText() != null ?
                    cell5.getTextView().getText().toString() : "";
            // A string is saved only when its switch is on, so text typed into the cell of a
            // disabled switch is not kept for the next dialog.
            prefs.edit().putString("FPRO_REPLACE_IDS_STR", id).apply();
            pendingText = replaceMentions(pendingText, id);
        }
        if (cell2.b()) {
            String id = cell6.getTextView().getText() != null ?
                    cell6.getTextView().getText().toString() : "";
            prefs.edit().putString("FPRO_REPLACE_TAGS_STR", id).apply();
            pendingText = replaceHashtags(pendingText, id);
        }
        // Both link strings are read and saved together when either link switch is on;
        // replaceTgLinks then uses only the string whose flag is set.
        if (cell3.b() || cell4.b()) {
            String id = cell7.getTextView().getText() != null ?
                    cell7.getTextView().getText().toString() : "";
            prefs.edit().putString("FPRO_REPLACE_TG_LINKS_STR", id).apply();

            String otherLinks = cell8.getTextView().getText() != null ?
                    cell8.getTextView().getText().toString() : "";

            prefs.edit().putString("FPRO_REPLACE_OTHER_LINKS_STR", otherLinks).apply();

            pendingText = replaceTgLinks(cell3.b(), cell4.b(), pendingText, id, otherLinks);
        }
        // The replace helpers return their input when nothing matches, so this fallback only keeps
        // the box from receiving null.
        if (pendingText == null)
            pendingText = "";
        enterView.getMessageEditText().setText(pendingText);
    }

}
