/*
 * On each event, refreshes the owner's health bars and then picks a fade or death effect by unit
 * type.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class CasterStateListener implements EventListener2 {
   private UnitView owner;

   CasterStateListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.owner.updateHealthBars();
      // PRINCESS_BUTTERCUP only plays a puff effect and leaves fadeDuration as it was. Empress
      // Shadow dies at once with no fade. Necromancer fades over 1.5 with a 0.1 death-effect
      // argument. Every other type only gets a 0.1 fade.
      switch(this.owner.unit.getUnitInfo().getUnitType()) {
      case PRINCESS_BUTTERCUP:
         this.owner.playEffect(ParticleEffect2.DarkMagicalGirl_Attack_puff);
         break;
      case SPECIAL_EMPRESS_SHADOW:
         this.owner.fadeDuration = 0.0F;
         this.owner.playDeathEffect(0.0F, true);
         break;
      case NECROMANCER:
         this.owner.fadeDuration = 1.5F;
         this.owner.playDeathEffect(0.1F, false);
         break;
      default:
         this.owner.fadeDuration = 0.1F;
      }

   }
}
