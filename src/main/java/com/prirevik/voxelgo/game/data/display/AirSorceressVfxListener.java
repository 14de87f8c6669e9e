/*
 * Maps an air sorceress unit's animation events to visual effects posted on EventBus. The names
 * are matched case-insensitively in one else-if chain, so at most one branch runs per event.
 * Nothing is posted while the unit is invisible, and unknown names fall through silently.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class AirSorceressVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   AirSorceressVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String value) {
      if(this.unit.isVisible()) {
         if(event.equalsIgnoreCase("Skill01_Tornado")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.AirSorceress_skill01_tornade_charge, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("Skill02_Wind")) {
            // Skill02_Wind posts three effects in order at the same weapon tip; its burst uses
            // 1.25 in the float slot where Attack_WindBlast uses 1.0.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AirSorceress_attack_burst, -1.0F, 1.25F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AirSorceress_skill02_windblast, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AirSorceress_skill02_windblast_cloud, -1.0F, 1.0F, true, true));
         } else if(event.equalsIgnoreCase("Attack_WindBlast")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AirSorceress_attack_burst, -1.0F, 1.0F, true, false));
         } else if(event.equalsIgnoreCase("Death_Tornado")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.AirSorceress_death_tornade, -1.0F, 1.0F, false, false));
         } else if(event.equalsIgnoreCase("Attack_Projectile")) {
            // The projectile event starts a named trail rather than a particle constant, and
            // passes the literal text "null" as its second argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "Attack_Trail", 1.0F));
         }

      }
   }
}
