package com.ixmedor.app.ui.fragment;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves all dialogs. Each click goes to the static
 * Guide1Fragment.onDialogClick.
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
