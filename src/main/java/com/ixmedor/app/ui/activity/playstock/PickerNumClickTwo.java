package com.ixmedor.app.ui.activity.playstock;

import android.view.View;

/**
 * Captures the activity given to create; because the field is final, it is never replaced
 * afterwards.
 */
final class PickerNumClickTwo implements View.OnClickListener {
  private final PickerNumActivity activity;

  private PickerNumClickTwo(PickerNumActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PickerNumActivity activity) {
    return new PickerNumClickTwo(activity);
  }

  @Override
  public void onClick(View view) {
    PickerNumActivity.access$6400(activity, view);
  }
}
