/*
 * Maps two named animation events of one battle unit to particle effects. Each match, made
 * ignoring case, sends one EffectFactory target configuration to the EventBus. Nothing is sent
 * while the unit is not visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class OldAlchemistVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    OldAlchemistVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // The visibility test runs before either name is compared, so a hidden unit sends nothing.
        if (!this.unit.isVisible()) {
            return;
        }

        // The throw is anchored at the left wrist and the smash at the unit's own "OldAlchemist"
        // point. Both pass both flags true.
        if (s.equalsIgnoreCase("vfx_testtube_throw")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrist_Skn_J", ParticleEffect2.OldAlchemist_victory_throw, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vfx_testtube_smash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "OldAlchemist", ParticleEffect2.OldAlchemist_victory_smash, -1.0f, 1.0f, true, true));
              return;
          }
    }
}
