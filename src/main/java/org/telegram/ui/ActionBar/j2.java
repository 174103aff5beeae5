package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.UserConfig;

/**
 * A screen presented by an ActionBarLayout: e its view, f the layout that presents it, g_4 its
 * action bar, d_5 its account.
 */
public class j2 {

    public View e;
    public ActionBarLayout f;
    public c2 g_4;
    public int d_5 = UserConfig.selectedAccount;

    public View h0(Context context) {
        return null;
    }

    /**
     * Runs before h0; false keeps the screen from being presented.
     */
    public boolean p1() {
        return true;
    }

    /**
     * Runs once the screen is closed.
     */
    public void q1() {
    }

    public Activity K0() {
        // Null until presentFragment sets f. The cast assumes the layout was built with an
        // Activity context.
        return f != null ? (Activity) f.getContext() : null;
    }

    public void l0() {
        // Throws if f is null, which is the case when the screen was never presented.
        f.removeFragment(this);
    }

    public Dialog Y1(Dialog dialog) {
        dialog.show();
        return dialog;
    }
}
