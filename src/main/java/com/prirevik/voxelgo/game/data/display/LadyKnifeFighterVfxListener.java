/*
 * Translates one battle unit's animation event names into particle and trail requests on the
 * EventBus, choosing among named attach points on that unit. Several events send two requests in a
 * row, so one event can start a particle together with a trail, or light both weapon tips.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class LadyKnifeFighterVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    LadyKnifeFighterVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String param) {
        // Hidden units return here before any request is built.
        if (!unit.isVisible()) return;
        // Names compare case-insensitively, and only the first matching branch runs; names outside
        // this chain send nothing.
        if (event.equalsIgnoreCase("vfx_spin")) {
            // Skill 1 Spin
            EventBus.send(EffectFactory.createTargetConfig(unit, "Plvs_Skn_J", ParticleEffect2.LadyKnifeFighter_skill1_spin, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_smoke_trail")) {
            // Skill 2 Smoke and Smoke Trail
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Palm_Skn_J", ParticleEffect2.LadyKnifeFighter_skill2_smokehand, 1.0f, 1.0f, true, true));
            // The "smoke" trail follows the same palm attach point as the particle above, which
            // passes 1.0f as its fourth argument, the only createTargetConfig call in these
            // listeners not passing -1.0f.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "smoke", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_smoke_explode")) {
            // Skill 2 Smoke explosion (smoke phase and floor phase)
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Toe_J", ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode, -1.0f, 1.0f, false, false));
            // Same attach point and numbers as the explode call above; the two differ only in the
            // effect and in the first flag, false there and true here.
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Toe_J", ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode_floor, -1.0f, 1.0f, true, false));
        } else if (event.equalsIgnoreCase("vfx_swoosh")) {
            // Swoosh on both weapon tips
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "swoosh", 1.0f));
            // Sends tip 1 then tip 2, the reverse of the roundswoosh branch, so those two events
            // differ only in the order their trail requests reach the bus.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "swoosh", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_roundswoosh")) {
            // Swoosh on both weapon tips, second tip first
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "swoosh", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "swoosh", 1.0f));
        } else if (event.equalsIgnoreCase("vfx_smoke_trail")) {
            // Smoke trail on the right palm (never reached: same event as an earlier branch)
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "smoke", 1.0f));
        }
    }
}
