/*
 * Sends the Wraith's lantern, fire, dust and ray particle effects to the EventBus from eleven
 * animation event names. Names are checked without regard to case, and only while the unit is
 * visible. Each match sends one EffectFactory config. The fourth and fifth arguments vary widely
 * here, with values such as 0.5F, 0.7F, 0.75F, 0.85F, 1.25F, 1.3F and 2.5F.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class WraithVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WraithVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("vfx_skill2_rays")) {
            // The lantern rays at the weapon tip pass 0.75F as the fifth argument.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Wraith_Skill2_lanternRays, -1.0F, 0.75F, true, false));
         } else if (event.equalsIgnoreCase("vfx_attack_dissolve")) {
            // The attack dissolve and the death lantern hit share the lantern puff effect. They
            // differ in anchor, fifth argument and first boolean.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_lantern_puff, -1.0F, 1.25F, true, false));
         } else if (event.equalsIgnoreCase("vfx_death_dust")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.Wraith_Death_dust, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_death_lanternHit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Wraith_lantern_puff, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_victory_init")) {
            // The victory pair puts a pre-fire at the right wrist with 0.75F and then fire at the
            // right palm with 1.25F.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrst_Skn_J", ParticleEffect2.Wraith_Victory_preFire, -1.0F, 0.75F, true, false));
         } else if (event.equalsIgnoreCase("vfx_victory_flame_init")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_Victory_fire, -1.0F, 1.25F, false, false));
         } else if (event.equalsIgnoreCase("vfx_attack_init")) {
            // The attack start passes 0.5F as the fifth argument, the lowest value here.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_Attack_init, -1.0F, 0.5F, true, false));
         } else if (event.equalsIgnoreCase("vfx_glow_lantern")) {
            // The walk lantern glow passes 1.3F as the fourth argument, and it is the only effect
            // here with both booleans true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Wraith_Walk_lantern, 1.3F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("vfx_skill2_init")) {
            // The rays from the sky use the unit-named "Wraith" anchor and 2.5F as the fourth
            // argument.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Wraith", ParticleEffect2.Wraith_Skill2_rays_from_sky, 2.5F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_inti")) {
            // Skill one is keyed by "vfx_inti" and "vfx_flame_inti" and follows the same
            // wrist-then-palm pattern as victory. It is the only effect here with both the fourth
            // and fifth arguments below 1.0F, at 0.75F and 0.7F.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Wrst_Skn_J", ParticleEffect2.Wraith_Skill1_preFire, 0.75F, 0.7F, true, false));
         } else if (event.equalsIgnoreCase("vfx_flame_inti")) {
            // The skill-one fire passes 0.85F as the fifth argument and both booleans false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.Wraith_Skill1_fire, -1.0F, 0.85F, false, false));
         }
      }
   }
}
