/*
 * Keeps the activity passed to create() and, on every click, starts GoldRechargeActivity with an
 * explicit Intent built from that activity.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import android.view.View;

/**
 * The recharge button: opens the gold recharge screen.
 */
final class IndexGuessClickListener
    implements View.OnClickListener
{
  private final IndexGuessActivity target;

  private IndexGuessClickListener(IndexGuessActivity paramIndexGuessActivity) {
    target = paramIndexGuessActivity;
  }

  public static View.OnClickListener create(IndexGuessActivity paramIndexGuessActivity) {
          return new IndexGuessClickListener(paramIndexGuessActivity);
  }

  @Override
  public void onClick(View paramView) {
        // The clicked view is ignored, and the stored activity serves as both the Intent's context
        // and the launcher.
        target.startActivity(new Intent(target, GoldRechargeActivity.class));
  }
}
