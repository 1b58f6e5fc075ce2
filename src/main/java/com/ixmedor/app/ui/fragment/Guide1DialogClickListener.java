package com.ixmedor.app.ui.fragment;

import android.content.DialogInterface;

/**
 * The positive button of the dream box tip: holds no state, so one shared instance serves all
 * dialogs. Each click goes to the static Guide1Fragment.onDialogClick, which does nothing more than
 * the dismissal the button already makes.
 */
final class Guide1DialogClickListener implements DialogInterface.OnClickListener {
  private static final Guide1DialogClickListener INSTANCE = new Guide1DialogClickListener();

  private Guide1DialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Guide1Fragment.onDialogClick(dialog, which);
  }
}
