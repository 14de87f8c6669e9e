/*
 * Turns animation event names from one battle unit into effect messages on the event bus. For a
 * visible unit, onEvent compares the name case-insensitively with five names in order. The first
 * match sends one target config and returns, so each event sends at most one effect. Unknown names
 * send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's animation events to attached effects; all pass false for both trailing flags.
 */
final class NoobHeroVfxListener extends AnimationEventAdapter {
    /**
     * Fixed at construction; supplies both the visibility check and the owner of every effect.
     */
    final BattleUnit unit;

    NoobHeroVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // Events are dropped while the unit is not visible.
        if (!this.unit.isVisible()) {
            return;
        }

        if (s.equalsIgnoreCase("vfx_attack_jab")) {
              // The jab attaches to "WeaponTip_1"; the later branches use the helmet, hit location
              // and sword bones instead.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.NoobHero_Attack_Stab, -1.0f, 1.0f, false, false));
              return;
          }

          // The loop start and the helmet flash send the identical ricochet effect on "Helmet".
          if (s.equalsIgnoreCase("vfx_skill1_loop_init")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Helmet", ParticleEffect2.NoobHero_Skill1_HelmetRicochet, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill1_ricochet_helmetFlash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Helmet", ParticleEffect2.NoobHero_Skill1_HelmetRicochet, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_deathDustPuff")) {
              // The death puff spawns at "HitLocation" rather than on a body or weapon bone.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.NoobHero_Death_dustPuff, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill2_init")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword", ParticleEffect2.NoobHero_Skill2_swordDust, -1.0f, 1.0f, false, false));
              return;
          }
    }
}
