/*
 * Stacks screens inside a FrameLayout. Each screen's content view fills the layout, a new action
 * bar is laid over its top, and fragmentsStack records the screens in the order they were
 * presented. Removing a screen takes off its views and then runs its close hook.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Presents j2 screens, each with its action bar on top of its view.
 */
public class ActionBarLayout extends FrameLayout {

    public final ArrayList<j2> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Context context) {
        super(context);
    }

    public boolean presentFragment(j2 fragment) {
        // Set before p1 runs, so that check can already reach this layout; it stays set even when
        // p1 refuses.
        fragment.f = this;
        if (!fragment.p1()) {
            return false;
        }
        fragment.g_4 = new c2(getContext());
        addView(fragment.h0(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the content view, so the FrameLayout draws the bar on top of it.
        addView(fragment.g_4, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fragmentsStack.add(fragment);
        return true;
    }

    public void removeFragment(j2 fragment) {
        // A screen that is not in the stack is ignored, and its q1 does not run.
        if (fragmentsStack.remove(fragment)) {
            removeView(fragment.e);
            removeView(fragment.g_4);
            fragment.q1();
        }
    }
}
