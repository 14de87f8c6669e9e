/*
 * Maps animation events of one battle unit to particle effects. Each of four event names, matched
 * ignoring case, sends a single EffectFactory target configuration to the EventBus, and every one
 * of those sends passes both flags true. A unit that is not visible sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MinotaurVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    MinotaurVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // Visibility is tested before any name, so a hidden unit produces no effect for any event.
        if (!this.unit.isVisible()) {
            return;
        }

        // The horizontal and vertical swipes share the "Minotaur" anchor and differ only in the
        // particle effect.
        if (s.equalsIgnoreCase("hori_swipe")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Minotaur", ParticleEffect2.Minotaur_Attack_Hslash, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("verti_swipe")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Minotaur", ParticleEffect2.Minotaur_Skill1_Vslash, -1.0f, 1.0f, true, true));
              return;
          }

          // The defeat smoke and the skill 2 spit both come from Head_Skn_J and differ only in the
          // effect.
          if (s.equalsIgnoreCase("ear_smoke")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Minotaur_Defeat_Smoke, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("spit")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Minotaur_Skill2_Spit, -1.0f, 1.0f, true, true));
              return;
          }
    }
}
