/*
 * Maps three attack and skill events of one visible battle unit to particle effects at its
 * WeaponTip anchor. Each is sent on the event bus with the same numeric and boolean arguments;
 * other event names and hidden units send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class ClericVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   ClericVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      // This check wraps the whole chain, so events arriving while the unit is hidden are dropped
      // here.
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("VFX_attack_gold")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Cleric_attack_heal_glow, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("VFX_skill1_shockwave")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Cleric_skill1_shockwave, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("VFX_healing_projectile")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Cleric_attack_heal_launch, -1.0F, 1.0F, true, false));
         }

      }
   }
}
