/*
 * Wraps AlertDialog.Builder in a nested builder whose setters return the builder itself, so calls
 * can be chained.
 */
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class h2 {

    /**
     * The alert builder: u title, A view, s positive button, C show.
     */
    public static class i extends AlertDialog.Builder {

        public i(Context context) {
            super(context);
        }

        public i u(CharSequence title) {
            setTitle(title);
            return this;
        }

        public i A(View view) {
            setView(view);
            return this;
        }

        public i s(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /**
         * Returns the dialog that show() created and displayed.
         */
        public AlertDialog C() {
            return show();
        }
    }
}
