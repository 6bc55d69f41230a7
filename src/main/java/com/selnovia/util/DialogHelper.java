/*
 * Starts another activity from the wrapped one. It can optionally empty the task, so the new
 * screen becomes the only entry in the back stack.
 */
package com.selnovia.util;

import android.app.Activity;
import android.content.Intent;

public class DialogHelper {

    private static boolean enabled;

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Starts cls. With finishCurrent the task is cleared and the current activity finished, so
     * Back cannot return to it.
     */
    public void navigateTo(Class<? extends Activity> cls, boolean finishCurrent) {
        Intent intent = new Intent(activity, cls);
        if (finishCurrent) {
            // CLEAR_TASK only acts together with NEW_TASK. Together they remove every activity of
            // the task before the new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (finishCurrent) {
            // finish runs after startActivity, so this screen ends only once the next one has been
            // requested.
            activity.finish();
        }
    }
}
