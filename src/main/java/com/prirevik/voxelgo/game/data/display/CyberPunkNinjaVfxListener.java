/*
 * Sends a left-palm charge particle effect for one battle unit when its animation fires
 * fire_charge, compared ignoring case; hidden units and any other event send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class CyberPunkNinjaVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   CyberPunkNinjaVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("fire_charge")) {
            // Both booleans are false here, unlike the acolyte preload sends, which pass true
            // first.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.CyberPunkNinja_Skill1_Charge, -1.0F, 1.0F, false, false));
         }

      }
   }
}
