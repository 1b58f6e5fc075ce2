/*
 * Two soft-keyboard helpers on InputMethodManager; both treat a missing service as no keyboard,
 * returning false or making no call.
 */
package com.ixmedor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static boolean isKeyboardShowing(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports InputMethodManager.isActive() with no arguments; false when the service is
        // unavailable.
        return manager != null && manager.isActive();
    }

    /**
     * Hides the soft keyboard of the view that has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden; flag 0 hides the
        // keyboard however it was shown.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
