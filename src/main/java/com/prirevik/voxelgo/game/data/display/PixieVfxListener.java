/*
 * Converts its unit's animation events into particle effects posted on the EventBus. Each
 * recognised name sends one or two EffectFactory target configs. Names are compared ignoring case,
 * the first match wins, and nothing is sent while the unit is hidden.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PixieVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PixieVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("vfx_attack_rose_appear")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.Pixie_attack_rose_appear, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_petals")) {
            // This branch and vfx_victory_petals use the same SkirtMidSkn_J anchor and the same
            // other arguments; only the effect constant differs.
            EventBus.send(EffectFactory.createTargetConfig(unit, "SkirtMidSkn_J", ParticleEffect2.Pixie_death_petals, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_flower_swirl")) {
            // Two different effects start together on the anchor named Pixie, swirl first, then
            // sparkle.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pixie", ParticleEffect2.Pixie_skill1_flower_swirl, -1, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Pixie", ParticleEffect2.Pixie_skill1_sparkle, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_victory_petals")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SkirtMidSkn_J", ParticleEffect2.Pixie_victory_petals, -1, 1, true, false));

        }
    }

}
