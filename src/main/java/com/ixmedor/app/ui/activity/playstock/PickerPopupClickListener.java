package com.ixmedor.app.ui.activity.playstock;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Click listener of the menu popup's rules entry: closes the popup and opens the rules page.
 */
final class PickerPopupClickListener implements View.OnClickListener {

    private final PickerNumActivity activity;
    private final PopupWindow window;

    private PickerPopupClickListener(final PickerNumActivity activity, final PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public static View.OnClickListener create(final PickerNumActivity activity,
                                              final PopupWindow window) {
        return new PickerPopupClickListener(activity, window);
    }

    @Override
    public void onClick(View view) {
        activity.showRules(window);
    }
}
