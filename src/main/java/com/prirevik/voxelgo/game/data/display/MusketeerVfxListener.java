/*
 * Turns animation event names from one battle unit into effect messages posted on the event bus.
 * After the visibility check, onEvent compares the name case-insensitively with four fixed names
 * in turn. The first match builds one target config for the unit, sends it and returns. Any other
 * name sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's animation events to slash and stab effects; all pass true for both trailing
 * flags.
 */
final class MusketeerVfxListener extends AnimationEventAdapter {
    /**
     * Set once in the constructor; every effect is built for this unit, and its visibility gates
     * each event.
     */
    final BattleUnit unit;

    MusketeerVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // No effect is sent while the unit is not visible.
        if (!this.unit.isVisible()) {
            return;
        }

        if (s.equalsIgnoreCase("stab")) {
              // The stab attaches to "Sword_Skn_J", while all three slashes below use the
              // "Musketeer" bone.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.Musketeer_Attack_Stab, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("horizontal_slash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Musketeer", ParticleEffect2.Musketeer_Skill1_Hslash, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vertical_slash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Musketeer", ParticleEffect2.Musketeer_Skill1_Vslash, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("diagonal_slash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Musketeer", ParticleEffect2.Musketeer_Skill1_Dslash, -1.0f, 1.0f, true, true));
              return;
          }
    }
}
