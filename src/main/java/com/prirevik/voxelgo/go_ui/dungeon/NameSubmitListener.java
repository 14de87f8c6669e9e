/*
 * Turns a click into a confirm call on the forge screen, passing the stored flag and the display
 * name of the screen's current gear tier.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class NameSubmitListener extends VisibleClickListener {
   private EpicForgeScreen owner;
   private boolean flag;
   private int slot;
   private int index;

   NameSubmitListener(EpicForgeScreen screen, boolean flag, int slot, int index) {
      this.owner = screen;
      this.flag = flag;
      this.slot = slot;
      this.index = index;
   }

   @Override
   public final void onClick(InputEvent event) {
      EpicForgeScreen screen = this.owner;
      boolean flag = this.flag;
      // The name is computed at click time, so it follows gearTier as it stands when the click
      // happens, not as it was when the listener was built.
      String tierText = DisplayStringUtil.epicGearName(this.owner.gearTier);
      // selectedGear is dereferenced without a check, so it must be set before a click or this
      // throws a NullPointerException.
      DisplayStringUtil.aspectDescription(this.owner.selectedGear, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(this.owner.selectedGear.getUnitType())));
      screen.confirmAction(flag, tierText);
   }
}
