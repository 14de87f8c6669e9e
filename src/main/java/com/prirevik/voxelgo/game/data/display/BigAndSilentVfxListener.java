/*
 * Drives a battle unit's effects from its animation events. Each event on a visible unit is
 * compared, ignoring case, against a list of names in turn. The first hit posts its effect configs
 * or named trails through EventBus and returns. Hidden units and unmatched names post nothing, and
 * the event's second string is unused.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class BigAndSilentVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    BigAndSilentVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        if (!this.unit.isVisible()) {
            return;
        }

        // vfx_spark1 and vfx_spark2 send the same victory sparks on the shield bone, so either
        // animation key fires the effect.
        if (s.equalsIgnoreCase("vfx_spark1")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Shield_Skn_J", ParticleEffect2.BigAndSilent_victory_sparks, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_spark2")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Shield_Skn_J", ParticleEffect2.BigAndSilent_victory_sparks, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_impact")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.BigAndSilent_attack_impact, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_impact_floor")) {
              // The floor impact posts two effects in order: the impact at the shield bone, then a
              // health pulse on the unit's own name.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Shield_Skn_J", ParticleEffect2.BigAndSilent_skill1_impact, -1.0f, 1.0f, true, false));

              EventBus.send(EffectFactory.createTargetConfig(this.unit, "BigAndSilent", ParticleEffect2.BigAndSilent_skill1_health_pulse, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_shield_slam")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "BigAndSilent", ParticleEffect2.BigAndSilent_skill2_slam, -1.0f, 1.0f, true, true));
              return;
          }

          // The key shockwave posts only the shockwave effect, while vfx_shockwave below posts it
          // plus a chest pulse, so the two keys differ in how many effects they send.
          if (s.equalsIgnoreCase("shockwave")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "BigAndSilent", ParticleEffect2.BigAndSilent_skill2_shockwave, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vfx_shockwave")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "BigAndSilent", ParticleEffect2.BigAndSilent_skill2_shockwave, -1.0f, 1.0f, true, true));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.BigAndSilent_skill2_chestpluse, -1.0f, 1.0f, true, true));
              return;
          }

          // PROJECTILE, matched in any case, starts two named trails in order. Both pass the
          // literal "null" as their second argument and 1.0 as their last.
          if (s.equalsIgnoreCase("PROJECTILE")) {
              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "shockwaveshot", 1.0f));

              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "skill2_orb_trail", 1.0f));
              return;
          }
    }
}
