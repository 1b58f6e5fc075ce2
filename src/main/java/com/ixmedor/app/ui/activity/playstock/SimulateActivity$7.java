package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.App;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;

import io.reactivex.functions.Consumer;

/**
 * The more icon of the simulated room: opens the menu. During the new-user guide it also closes
 * the menu and the guide's tip over the icon a second later, so the guide goes on.
 */
class SimulateActivity$7
  implements Consumer<Object>
{
  final SimulateActivity activity;

  SimulateActivity$7(SimulateActivity activity) {
        this.activity = activity;
    }

  @Override
  public void accept(Object paramObject)
    throws Exception
  {
    // For a logged-in user with "guideSteps" at 0 or below, the popup is shown and a task is
    // posted one second later. Otherwise only the popup is shown.
    if ((SessionUtils.getUserInfo() != null) && (SpUtils.getInt(App.getContext(), "guideSteps", 0) <= 0)) {
      activity.showMenuPopup();
      activity.uiHandler.postDelayed(SimulateTimerRunnable.create(this), 1000L);
      return;
    }
    activity.showMenuPopup();
  }

  static void access$4900(SimulateActivity$7 listener) {
    // Acts only while a popup exists and the activity is not finishing. Tips are hidden only
    // inside that branch.
    if (listener.activity.menuPopup != null && !listener.activity.isFinishing()) {
      listener.activity.menuPopup.dismiss();
      if (listener.activity.guideOverlay7 != null && listener.activity.guideOverlay7.c()) {
        listener.activity.guideOverlay7.b();
      }
    }
  }
}
