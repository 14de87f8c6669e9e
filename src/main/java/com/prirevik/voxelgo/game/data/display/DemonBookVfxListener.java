/*
 * Sends a shockwave ring and a foot trail for one visible battle unit's skill and projectile
 * animation events, posted on the event bus; names match ignoring case.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DemonBookVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DemonBookVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("VFX_skill1_shockwave")) {
            // The second number is 0.7 here, where the Cleric and BloodMage sends pass 1.0.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DemonBook", ParticleEffect2.DemonBook_skill1_shockwave_ring, -1.0F, 0.7F, false, false));
         } else if(event.equalsIgnoreCase("VFX_dark_projectile")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "L_Foot_Skn_J", "attack_dark_trail", 1.0F));
         }

      }
   }
}
