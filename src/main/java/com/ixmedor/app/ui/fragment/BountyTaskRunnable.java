/*
 * Adapts a RefreshCallback to Runnable, so running it calls refresh once wherever code takes a
 * Runnable, such as a post or a schedule.
 */
package com.ixmedor.app.ui.fragment;

final class BountyTaskRunnable implements Runnable {
  private final BountyTask2Fragment.TaskCallback.RefreshCallback owner;

  private BountyTaskRunnable(BountyTask2Fragment.TaskCallback.RefreshCallback owner) {
    this.owner = owner;
  }

  public static Runnable create(BountyTask2Fragment.TaskCallback.RefreshCallback owner) {
    return new BountyTaskRunnable(owner);
  }

  @Override
  public void run() {
    owner.refresh();
  }
}
