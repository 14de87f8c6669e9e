/*
 * Converts three animation event names of its unit into particle effects on the EventBus, each
 * anchored to a named point with both booleans true. Events from a hidden unit and unmatched names
 * are dropped.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PlagueDoctorVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PlagueDoctorVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        // These names carry no vfx_ prefix. They are matched only by exact spelling apart from
        // case, so renaming the animation event stops the effect. Here two effects share the
        // PlagueDoctor anchor.
        if (event_name.equalsIgnoreCase("injection")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "PlagueDoctor", ParticleEffect2.PlagueDoctor_skill1_elect, -1, 1, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "PlagueDoctor", ParticleEffect2.PlagueDoctor_skill1_glow, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("sparks")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "PlagueDoctor", ParticleEffect2.PlagueDoctor_defeat_sparks, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("swipe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Spn_Skn_J", ParticleEffect2.PlagueDoctor_attack_swipe, -1, 1, true, true));

        }
    }

}
