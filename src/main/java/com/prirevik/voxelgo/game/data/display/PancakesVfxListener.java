/*
 * Sends a pair of particle effects for a single animation event of its unit, and nothing for any
 * other event name or while the unit is not visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PancakesVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PancakesVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("victory_sparkles")) {
            // The same effect constant is sent twice with identical arguments apart from the
            // anchor, so each of the two named points gets its own copy.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Strawberry1_Skn_J", ParticleEffect2.Pancakes_Victory_Sparkle, -1, 1, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Cherry1_Skn_J", ParticleEffect2.Pancakes_Victory_Sparkle, -1, 1, true, true));

        }
    }

}
