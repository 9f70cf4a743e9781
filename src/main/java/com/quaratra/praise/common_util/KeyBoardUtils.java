/*
 * Hides the soft keyboard of an activity's window, returning quietly when the activity or the
 * input method service is missing.
 */
package com.quaratra.praise.common_util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    /**
     * Hides the soft keyboard of the activity's window, if it is showing.
     */
    public static void hintKb(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, because any view
        // attached to the same window identifies it.
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
