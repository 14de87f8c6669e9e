/*
 * Maps death, sword tip and sword trail events of one visible battle unit to effects on the event
 * bus. The death explosion anchors at Root_J, the floor blast at WeaponTip_02, and both sword
 * trails at WeaponTip_01.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DemonLordVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   DemonLordVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("DeathExplosion_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.DemonLord_Death_Explosion, -1.0F, 1.4F, true, false));
         } else if(event.equalsIgnoreCase("Attack_SwordTip")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_02", ParticleEffect2.DemonLord_attack_FloorBlast, -1.0F, 0.65F, false, false));
         } else if(event.equalsIgnoreCase("Attack_SwordTrail")) {
            // The attack and skill trails reuse the SwordSwing trail and differ only in the last
            // argument, 0.5 against 0.55.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_01", "SwordSwing", 0.5F));
         } else if(event.equalsIgnoreCase("Skill1_SwordTrail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_01", "SwordSwing", 0.55F));
         }

      }
   }
}
