/*
 * Wraps a captured IndexGuessActivity$5 as a Runnable; running it hands that owner to
 * IndexGuessActivity$5.access$4900.
 */
package com.ixmedor.app.ui.activity.playstock;

final class IndexGuessInnerRunnable implements Runnable {
  private final IndexGuessActivity$5 owner;

  private IndexGuessInnerRunnable(IndexGuessActivity$5 owner) {
    this.owner = owner;
  }

  /**
   * Each call builds a new wrapper.
   */
  public static Runnable create(IndexGuessActivity$5 owner) {
    return new IndexGuessInnerRunnable(owner);
  }

  @Override
  public void run() {
    IndexGuessActivity$5.access$4900(owner);
  }
}
