/*
 * Drives the VeteranCaptain's muzzle-flash, hit and smoke particle effects from animation keyframe
 * names, only while the unit is visible. Names are checked with equalsIgnoreCase down a single
 * if-else chain, and the first match wins. One event can send up to three configs, which go out in
 * the order written. Most effects are anchored at "WeaponTip_1"; the skill-one hit uses
 * "HitLocation".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VeteranCaptainVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   VeteranCaptainVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("muzzleflash")) {
            // The basic attack flash uses 0.7F as the fifth argument. The skill-two branch sends
            // the same flash effect with 1.0F.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_BasicAttack_MuzzleFlash, -1.0F, 0.7F, false, true));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_muzzleflash")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0F, 1.0F, false, true));
         } else if(eventName.equalsIgnoreCase("vfx_muzzle_flash1")) {
            // The two victory flash events send identical configs, so either keyframe name gives
            // the same flash with both booleans true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Victory_MuzzleFlash, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_muzzle_flash2")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Victory_MuzzleFlash, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.VeteranCaptain_Skill1_Hit, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill2_muzzleFlash")) {
            // One skill-two keyframe fires three effects at the weapon tip, in this order: flash,
            // flare, then smoke.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_BasicAttack_MuzzleFlash, -1.0F, 1.0F, false, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill2_MuzzleFlare, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill2_MuzzleSmoke, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 1")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0F, 0.9F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleSmoke, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 2")) {
            // Number 2 sends only the flash, with no smoke.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0F, 0.9F, true, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_muzzleflash 3")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash, -1.0F, 0.9F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VeteranCaptain_Skill1_MuzzleSmoke, -1.0F, 1.0F, true, false));
         }

      }
   }
}
