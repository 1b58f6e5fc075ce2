package com.ixmedor.app.ui.activity.playstock;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Each instance is tied to one popup window, and every click reaches
 * lambda$chooseResult$11$PickerNumActivity together with that same PopupWindow.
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
        activity.lambda$chooseResult$11$PickerNumActivity(window, view);
    }
}
