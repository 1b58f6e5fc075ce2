/*
 * Supplies NewGuideDescDialog with a description by returning whatever the static
 * IndexGuessActivity.lambda$bindGuideViews$2 yields.
 */
package com.ixmedor.app.ui.activity.playstock;

import com.ixmedor.app.ui.dialog.NewGuideDescDialog;

final class IndexGuessNameProvider implements NewGuideDescDialog.DescriptionProvider {

  /**
   * The provider holds no state, so one shared instance serves every caller.
   */
  private static final IndexGuessNameProvider INSTANCE = new IndexGuessNameProvider();

  private IndexGuessNameProvider() {
  }

  public static NewGuideDescDialog.DescriptionProvider get() {
    return INSTANCE;
  }

  @Override
  public String getDescription() {
    return IndexGuessActivity.lambda$bindGuideViews$2();
  }
}
