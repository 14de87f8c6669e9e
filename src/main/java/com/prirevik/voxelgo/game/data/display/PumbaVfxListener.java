/*
 * Turns animation events on one unit into effect requests: onEvent matches names ignoring case and
 * posts EffectFactory.createTargetConfig results to EventBus, each naming an anchor and a
 * ParticleEffect2 effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class PumbaVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    PumbaVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String name, String param) {

        // Nothing is sent while the unit is invisible.
        if (!unit.isVisible()) {
            return;
        }

        // Caught here only so they send nothing and end the chain.
        if (name.equalsIgnoreCase("vfx_skill1_bird") || name.equalsIgnoreCase("vfx_feather_fly")) {
            // these events spawn no effect
        } else if (name.equalsIgnoreCase("vfx_feather_swirl")) {
            // Sends two effects, the fly-up and its floor variant, with -1 as the fourth argument.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pumba", ParticleEffect2.Pumbaa_skill1_feathers_fly_up, -1, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pumba", ParticleEffect2.Pumbaa_skill1_feathers_fly_up_floor, -1, 1, true, false));
        } else if (name.equalsIgnoreCase("vfx_bird_light")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Bird_Spn_Skn_J", ParticleEffect2.Pumbaa_skill2_bird_streaks, -1, 1, true, false));
        } else if (name.equalsIgnoreCase("vfx_swarm_feather")) {
            // Same pair as the swirl branch, but passing 3 instead of -1.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pumba", ParticleEffect2.Pumbaa_skill1_feathers_fly_up, 3, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pumba", ParticleEffect2.Pumbaa_skill1_feathers_fly_up_floor, 3, 1, true, false));
        } else if (name.equalsIgnoreCase("vfx_bird_light_glow")) {
            // Same streak effect as vfx_bird_light, anchored on Bird_Root_J instead.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Bird_Root_J", ParticleEffect2.Pumbaa_skill2_bird_streaks, -1, 1, true, false));
        }
    }
}
