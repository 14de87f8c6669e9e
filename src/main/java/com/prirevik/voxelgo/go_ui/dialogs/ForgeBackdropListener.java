/*
 * Click listener added to the forge dialog's root stack; it only holds the dialog it belongs to.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ForgeBackdropListener extends ClickListener {
  private ForgeDialog owner;

  // --------------- Constructor ---------------

  ForgeBackdropListener(ForgeDialog owner) {
    this.owner = owner;
  }

}
