/*
 * Maps the Valkyrie's animation events to particle effects on the EventBus while its unit is
 * visible, matching names without regard to case. "shield" anchors its effect at "Chest_Skn_J" and
 * "slash" anchors its effect at "HitLocation".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class ValkyrieVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   ValkyrieVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("attack")) {
            // the attack event shows no effect
            ;
         } else if(eventName.equalsIgnoreCase("shield")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.valkyrie_skill1_shield_single, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("slash")) {
            // The shield and slash configs pass the same numbers and booleans and differ only in
            // anchor and effect.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.valkyrie_attack_slash, -1.0F, 1.0F, true, true));
         }

      }
   }
}
