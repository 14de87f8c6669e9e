/*
 * Forwards a click to the forge screen as a craft request for the enchant result that was fixed
 * when the listener was built.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.EnchantResult;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class ConfirmListener extends VisibleClickListener {
   private EpicForgeScreen owner;
   /**
    * Set once in the constructor, so every click on this listener sends the same result.
    */
   private EnchantResult choice;

   ConfirmListener(EpicForgeScreen screen, EnchantResult choice) {
      this.owner = screen;
      this.choice = choice;
   }

   @Override
   public final void onClick(InputEvent event) {
      EpicForgeScreen screen = this.owner;
      DisplayStringUtil.epicGearName(this.owner.gearTier);
      EnchantResult choice = this.choice;
      // The description is looked up through the hero type of the selected gear's unit type, so
      // selectedGear must be set before a click or this throws a NullPointerException.
      DisplayStringUtil.aspectDescription(this.owner.selectedGear, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(this.owner.selectedGear.getUnitType())));
      screen.onCraftRequested(choice);
   }
}
