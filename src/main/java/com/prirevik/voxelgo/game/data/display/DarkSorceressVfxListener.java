/*
 * Converts five keyframe events of one visible battle unit into particle effect configs posted on
 * the event bus. Staff events anchor at WeaponTip_1 with the first boolean true. The smoke and
 * ground events pass the literal anchor string "null" with both booleans false. Every send uses
 * the same two numbers.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DarkSorceressVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DarkSorceressVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         // Event names end in _keyframe and match ignoring case, so the first matching branch
         // sends exactly one effect.
         if(event.equalsIgnoreCase("attack_staffcharge_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DarkSorceress_Attack_puff, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("skill1_staffcharge_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DarkSorceress_Skill1_puff, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("skill1_smokepuff_keyframe")) {
            // The anchor here is the four-letter text null, not a Java null reference.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.DarkSorceress_Skill1_chargeFlow, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("skill2_groundsmoke_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.DarkSorceress_Skill2_conjure, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("skill2_staffburst_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DarkSorceress_Skill2_shieldPlant, -1.0F, 1.0F, true, false));
         }

      }
   }
}
