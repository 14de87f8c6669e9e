/*
 * Cancel-button handler for the forge dialog: a click reports ConfirmDialogResult.CANCEL to the
 * caller's IntCallback, if one was given, and then hides the owning dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SecondChoiceListener extends VisibleClickListener {
  private ForgeDialog owner;
  private IntCallback choice;

  // --------------- Constructor ---------------

  SecondChoiceListener(ForgeDialog owner, IntCallback listener) {
    this.owner = owner;
    this.choice = listener;
  }

  // --------------- VisibleClickListener Methods ---------------

  @Override
  public final void onClick(final InputEvent event) {
    if (this.choice != null) {
      this.choice.accept(ConfirmDialogResult.CANCEL);
    }
    // The dialog hides even when there is no callback.
    this.owner.hide();
  }
}
