/*
 * When the info button in a UnitInfoPanel fires a change event, opens a tier selector dialog for
 * the panel's unit type, read at that moment so it follows later setUnit or refresh calls.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UnitTierSelector;

final class InfoButtonListener extends ChangeListener {
   private UnitInfoPanel owner;

   InfoButtonListener(UnitInfoPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      (new UnitTierSelector(this.owner.unit.getUnitType())).show();
   }
}
