package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Applies the chosen quantity to the target according to the action string, then calls hide()
 * on the dialog.
 */
final class ApplyChangeAction extends VisibleClickListener {
  private QuantityDialog owner;

  ApplyChangeAction(QuantityDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(InputEvent event) {
    switch(owner.action) {
      case "changeHP":
        // Quantity is read as a percent of max HP; for example 25 with max HP 800 changes health
        // by 200.
        owner.target.changeHealth(owner.target.getMaxHP() * ((float)owner.quantity / 100.0F));
        break;
      case "giveEnergy":
        // Adds the quantity, as giveThreat does; the slider's maximum is the gap up to 100.
        owner.target.setEnergy(owner.target.getEnergy() + owner.quantity);
        break;
      case "giveThreat":
        // Any other action string changes nothing before hide() is called.
        owner.target.setThreat(owner.target.getThreat() + owner.quantity);
    }

    this.owner.hide();
  }
}
