/*
 * Maps one battle unit's animation events to effect requests on the EventBus: a swoosh, a hit
 * impact, a chest-pound effect followed by a ground heal, and "scratch" trails that alternate
 * between L_Wrst_Skn_J and R_Wrst_Skn_J. Each request is built by EffectFactory and sent as soon
 * as its event arrives.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MagicShrekVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    MagicShrekVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String arg1) {
        // Nothing is queued while the unit is hidden; this check comes before every comparison.
        if (!unit.isVisible()) return;
        // Case-insensitive match; an event outside this chain sends nothing.
        if (event.equalsIgnoreCase("vfx_attack_swoosh")) {
            // Attached to the point named after the unit, with both flags true.
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "MagicShrek",
                            ParticleEffect2.MagicShrek_Attack_Swoosh,
                            -1.0f,
                            1.0f,
                            true,
                            true));
        } else if (event.equalsIgnoreCase("vfx_hit")) {
            // The impact is anchored on HitLocation, with flags true, false.
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "HitLocation",
                            ParticleEffect2.MagicShrek_Hit_Impact,
                            -1.0f,
                            1.0f,
                            true,
                            false));
        } else if (event.equalsIgnoreCase("vfx_skill2_chest")) {
            // The chest pound on Chest_Skn_J is sent first, then the ground heal on the unit-named
            // point; their flag pairs are swapped (true, false against false, true).
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "Chest_Skn_J",
                            ParticleEffect2.MagicShrek_Skill2_ChestPound,
                            -1.0f,
                            1.0f,
                            true,
                            false));
            EventBus.send(
                    EffectFactory.createTargetConfig(
                            unit,
                            "MagicShrek",
                            ParticleEffect2.MagicShrek_Skill2_Heal_Ground,
                            -1.0f,
                            1.0f,
                            false,
                            true));
        } else if (event.equalsIgnoreCase("vfx_scrach1")) {
            // Scratch events alternate sides by number: those ending in 1, 5 and 9 use
            // L_Wrst_Skn_J, and 2, 6 and 10 use R_Wrst_Skn_J, all with trail name "scratch" at
            // 1.0f.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Wrst_Skn_J", "scratch", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_scratch2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Wrst_Skn_J", "scratch", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_scratch5")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Wrst_Skn_J", "scratch", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_scratch6")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Wrst_Skn_J", "scratch", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_scratch9")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Wrst_Skn_J", "scratch", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_scratch10")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Wrst_Skn_J", "scratch", 1.0f));
        }
    }
}
