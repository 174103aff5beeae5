/*
 * Builds a dialog whose content is a vertical container: a hidden title row first, then each
 * custom view added below it in call order. Each padding setter changes only its own edge and
 * keeps the other as it is.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.UserConfig;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * A dialog with an optional title above its custom view.
 */
public class BottomSheet extends Dialog {

    public interface i {
        void a();
    }

    /**
     * Taken from UserConfig.selectedAccount when the sheet is created; changing the selection
     * later does not affect it.
     */
    protected int currentAccount = UserConfig.selectedAccount;
    private final LinearLayout containerView;
    private final TextView titleView;

    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setBackgroundColor(Theme.getColor("dialogBackground"));
        // dp(8) at the top and bottom by default; the two padding setters switch one edge between
        // this value and 0.
        containerView.setPadding(0, dp(8), 0, dp(8));
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor("dialogTextBlack"));
        titleView.setPadding(dp(18), dp(12), dp(18), dp(12));
        // Stays hidden and takes no space until setTitle is called.
        titleView.setVisibility(View.GONE);
        containerView.addView(titleView);
        setContentView(containerView);
    }

    public void setApplyTopPadding(boolean value) {
        containerView.setPadding(0, value ? dp(8) : 0, 0, containerView.getPaddingBottom());
    }

    public void setApplyBottomPadding(boolean value) {
        containerView.setPadding(0, containerView.getPaddingTop(), 0, value ? dp(8) : 0);
    }

    public void setCanDismissWithSwipe(boolean value) {
        setCanceledOnTouchOutside(value);
    }

    public void setCustomView(View view) {
        containerView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title, boolean bigTitle) {
        titleView.setText(title);
        // 20 dip for a big title, 16 dip otherwise.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigTitle ? 20 : 16);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * The delegate's a() is called once the sheet is shown.
     */
    public void setDelegate(i delegate) {
        // A Dialog keeps only one show listener, so a later call replaces this delegate.
        setOnShowListener(dialog -> delegate.a());
    }

    public void dismissInternal() {
        // Calls Dialog.dismiss directly, which skips any dismiss override in a subclass.
        super.dismiss();
    }
}
