/*
 * Maps a wide set of named animation events for one battle unit to effects on the EventBus. Most
 * events send EffectFactory target configurations at the staff tip. A few anchor at the shield,
 * palm or root point, and one sends a trail state instead. Names are compared ignoring case in a
 * fixed order, and each match returns right after its sends, so the first matching branch wins. A
 * hidden unit sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class NecromancerVfxListener extends AnimationEventAdapter {
    /**
     * The unit that anchors every effect and gates every event by its visibility; it is assigned
     * once in the constructor.
     */
    final BattleUnit unit;

    NecromancerVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // Returning before any name check means an invisible unit sends no effect for any event.
        if (!this.unit.isVisible()) {
            return;
        }

        // The chargeFlow effect is sent here with the first flag true. vfx_skill1_loop sends the
        // same effect at the same tip with both flags false.
        if (s.equalsIgnoreCase("skill1_init")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeFlow, -1.0f, 1.0f, true, false));
              return;
          }

          // skill1_charge and skill1_chargeUp send the same charge effect at the same tip. The
          // last flag is true here and false for chargeUp.
          if (s.equalsIgnoreCase("skill1_charge")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1.0f, true, true));
              return;
          }

          // Matching ignores case, so "skill1_chargegrow" also lands here. vfx_skill1_start_init
          // sends this grow effect with both flags false.
          if (s.equalsIgnoreCase("skill1_chargeGrow")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeGrow, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("skill1_chargeUp")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1.0f, true, false));
              return;
          }

          // This is the only effect anchored at Shield_Skn_J.
          if (s.equalsIgnoreCase("vfx_skill2_shield_plant")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Shield_Skn_J", ParticleEffect2.Necromancer_Skill2_shieldPlant, -1.0f, 1.0f, true, false));
              return;
          }

          // Matching stops at this branch for "vfx_skill2_conjure". It sends the conjure particle
          // effect at the left palm with both flags true.
          if (s.equalsIgnoreCase("vfx_skill2_conjure")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.Necromancer_Skill2_conjure, -1.0f, 1.0f, true, true));
              return;
          }

          // The weapon charge uses the staff tip with the first flag true only.
          if (s.equalsIgnoreCase("weapon_charge")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_WeaponChargeUp, -1.0f, 1.0f, true, false));
              return;
          }

          // Two effects at one tip: the launch passes 1.1 as the fifth argument with both flags
          // false, then the core passes 0.9 with both flags true.
          if (s.equalsIgnoreCase("weapon_launch")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_Weapon_Launch, -1.0f, 1.1f, false, false));

              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_Weapon_LaunchCore, -1.0f, 0.9f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill1_loop")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeFlow, -1.0f, 1.0f, false, false));
              return;
          }

          // The grow effect is sent before the charge effect, both with both flags false, unlike
          // the separate skill1_chargeGrow and skill1_charge events.
          if (s.equalsIgnoreCase("vfx_skill1_start_init")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_chargeGrow, -1.0f, 1.0f, false, false));

              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Skill1_charge, -1.0f, 1.0f, false, false));
              return;
          }

          // Whole-string matching keeps this apart from "PREVIEW_skill2_bot A", which has a space
          // and an A appended. This branch sends hit_B with the first flag true, then hit_B2,
          // while that variant sends only hit_B with both flags false.
          if (s.equalsIgnoreCase("PREVIEW_skill2_bot")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B, -1.0f, 1.0f, true, false));

              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B2, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("PREVIEW_skill2_bot A")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.Necromancer_Skill2_hit_B, -1.0f, 1.0f, false, false));
              return;
          }

          // Matching stops at this branch for "weapon_trail". It sends the particle trail at the
          // staff tip with 0.90 as the fifth argument and both flags true.
          if (s.equalsIgnoreCase("weapon_trail")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Necromancer_Attack_particleTrail, -1.0f, 0.90f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill2_conjure")) {
              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "L_Thumb_Skn_J", "skill2_conjure_trail", 1.25f));
              return;
          }

          if (s.equalsIgnoreCase("weapon_trail")) {
              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "attack_staff_swipe", 0.65f));
              return;
          }

          // This sends a trail state rather than a particle effect: the trail named
          // "skill2_conjure_trail" at the left palm, with 1.50 as its last argument.
          if (s.equalsIgnoreCase("vfx_trail_init")) {
              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "L_Palm_Skn_J", "skill2_conjure_trail", 1.50f));
              return;
          }
    }
}
