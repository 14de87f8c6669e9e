/*
 * Handles a tap on one hero in the picker. A hero already sitting in this slot, or already
 * equipped in any merchant slot, is rejected with an error shown on the screen. Any other hero is
 * handed to the slot host.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.errors.ActionError;

final class HeroPickClickListener extends VisibleClickListener {
   private HeroPickerPanel owner;
   private MerchantHeroScreen screen;
   private MerchantSlotHost callback;
   private UnitType hero;

   HeroPickClickListener(HeroPickerPanel panel, MerchantHeroScreen screen, MerchantSlotHost callback, UnitType hero) {
      this.owner = panel;
      this.screen = screen;
      this.callback = callback;
      this.hero = hero;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.owner.owner.player.getMerchantSlotHero(this.callback.getHero(), this.callback.getTier()) == this.hero) {
         this.owner.owner.showError(ActionError.HERO_ALREADY_IN_SLOT);
      } else if(MerchantManager.getEquippedHeroes(this.owner.owner.player).contains(this.hero)) {
         this.owner.owner.showError(ActionError.HERO_ALREADY_USED_IN_MERCHANT);
      } else if(this.callback != null) {
         this.callback.onHeroPicked(this.hero);
      }
   }
}
