/*
 * Starts IndexGuessActivity from the bet details on each click. The intent carries no extras, so
 * isFromAd is not set, and the details screen is not finished, so back returns to it.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;

/**
 * The button of a bet's details that goes back to the game: opens the real room.
 */
final class GuessOrderDetailGoGuessClickListener implements View.OnClickListener {
  private final GuessOrderDetailActivity activity;

  private GuessOrderDetailGoGuessClickListener(GuessOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new Intent(activity, IndexGuessActivity.class));
  }

  public static View.OnClickListener create(GuessOrderDetailActivity activity) {
    return new GuessOrderDetailGoGuessClickListener(activity);
  }
}
