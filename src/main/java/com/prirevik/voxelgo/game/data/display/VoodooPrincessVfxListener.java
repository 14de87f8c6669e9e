/*
 * Handles the VoodooPrincess's animation events while the unit is visible. One impact name sends a
 * debris particle effect, and three names send a flail trail. All of them are anchored at
 * "WeaponTip3", and names are matched without regard to case.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VoodooPrincessVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   VoodooPrincessVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("skill2_impact")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip3", ParticleEffect2.VoodooPrincess_skill2_debris, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("flail_spin")) {
            // "flail_spin", "flail_spin2" and "flail_attack" send identical requests for
            // "flail_trail", so any of the three keyframes gives the same trail.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip3", "flail_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("flail_spin2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip3", "flail_trail", 1.0F));
         } else if(eventName.equalsIgnoreCase("flail_attack")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip3", "flail_trail", 1.0F));
         }

      }
   }
}
