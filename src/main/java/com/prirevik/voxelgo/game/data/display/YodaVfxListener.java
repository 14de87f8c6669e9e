/*
 * Sends particle configs on the event bus for one unit's animation events, chosen by a
 * case-insensitive name match and only while the unit is visible. Each branch builds its configs
 * through EffectFactory from the fixed unit, and unmatched names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's orb, summon and ripple keyframes to effects.
 */
final class YodaVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   YodaVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("vfx_Idle_Orb")) {
            // The idle orb uses a 1.5 first value, while the attack and common skill orbs use
            // 0.467 with the same asset, bone and scale.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 1.5F, 0.85F, true, false));
         } else if (event.equalsIgnoreCase("vfx_Attack_Orb")) {
            // The attack and common skill orbs are separate identical calls, so editing one does
            // not change the other.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 0.467F, 0.85F, true, false));
         } else if (event.equalsIgnoreCase("vfx_CommonSkill_Orb")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Yoda_Idle_PalmRub_Proj, 0.467F, 0.85F, true, false));
         } else if (event.equalsIgnoreCase("vfx_Skill1_Summon")) {
            // Summon attaches to the chest bone with neither flag set.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.Yoda_Skill1_Summon, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_skill2_rippling")) {
            // The rippling event sends three configs: base and dots at the unit's own anchor, then
            // the hand at HitLocation. Only the base passes true for the last flag.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Yoda", ParticleEffect2.Yoda_Skill2_Rippling_Base, -1.0F, 1.0F, false, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Yoda", ParticleEffect2.Yoda_Skill2_Rippling_Dots, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Yoda_Skill2_Hand, -1.0F, 1.0F, false, false));
         }
      }
   }
}
