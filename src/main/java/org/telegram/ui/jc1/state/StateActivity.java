/*
 * Activity subclass with no behavior, holding two process-wide static flags.
 */
package org.telegram.ui.jc1.state;

import android.app.Activity;

public class StateActivity extends Activity {
    public static boolean paused;
    public static boolean initialized;

}
