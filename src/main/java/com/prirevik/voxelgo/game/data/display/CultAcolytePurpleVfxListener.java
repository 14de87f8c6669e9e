/*
 * Sends the purple acolyte's left-palm effects for two animation events while the unit is visible:
 * its own preload particle effect for vfx_preload and a hand_sweep_Pr trail for its attack trail
 * event, with names matched ignoring case.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class CultAcolytePurpleVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   CultAcolytePurpleVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         // vfx_preload is the same event name the other acolyte listeners use; only the particle
         // effect sent differs.
         if(event.equalsIgnoreCase("vfx_preload")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.CultAcolytePurple_trail_preload, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("vfx_acolyte_purple_attack_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "L_Palm_Skn_J", "hand_sweep_Pr", 0.75F));
         }

      }
   }
}
