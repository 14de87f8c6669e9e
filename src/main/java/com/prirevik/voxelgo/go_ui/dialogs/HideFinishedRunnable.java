/*
 * Deferred step that ForgeDialog.playCloseAnimation schedules with runAfterDelay; running it calls
 * onHidden, which pops the dialog once the close tweens have had time to end.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class HideFinishedRunnable implements Runnable {

  // --------------- Instance Variables ---------------

  /**
   * Dialog in question
   */
  private ForgeDialog owner;

  // --------------- Constructor ---------------

  /**
   * Constructor
   */
  HideFinishedRunnable(ForgeDialog owner) {
    this.owner = owner;
  }

  // --------------- Runnable Methods ---------------

  @Override
  public final void run() {
    this.owner.onHidden();
  }
}
