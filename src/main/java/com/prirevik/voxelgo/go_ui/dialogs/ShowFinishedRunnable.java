package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Runs after the show animation delay and calls onShown.
 */
final class ShowFinishedRunnable implements Runnable {

  // --------------- Instance Variables ---------------

  /**
   * Dialog whose show animation finished.
   */
  private ForgeDialog owner;

  // --------------- Constructor ---------------

  /**
   * Create the runnable
   * 
   * @param owner the dialog
   */
  ShowFinishedRunnable(ForgeDialog owner) {
    this.owner = owner;
  }

  // --------------- Runnable Methods ---------------

  @Override
  public final void run() {
    this.owner.onShown();
  }
}
