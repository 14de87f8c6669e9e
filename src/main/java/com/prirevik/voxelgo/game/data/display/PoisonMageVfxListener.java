/*
 * Maps its unit's animation events to effect messages on the EventBus, either particle effects on
 * a named anchor or trail states. The chain compares names ignoring case and stops at the first
 * match. Several names reuse the PoisonMage_Victory constant with differing arguments. A hidden
 * unit sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PoisonMageVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PoisonMageVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        // new_keyframe and vfx_attack_init send identical calls, so either event name gives the
        // same effect.
        if (event_name.equalsIgnoreCase("new_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_Skill2_poison_throw")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Palm_Skn_J", ParticleEffect2.PoisonMage_PoisonThrow_local, -1, .7f, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_victory_init")) {
            // Victory2 and Victory start together on one anchor. The second call uses .75f and
            // both booleans false, unlike the Victory calls in the keyframe and attack branches.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory2, -1, 1, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1, .75f, false, false));

        } else if (event_name.equalsIgnoreCase("vfx_attack_init")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PoisonMage_Victory, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_death_smoke")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.PoisonMage_PoisonMist_Impact, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_Skill2_DOT_PREVIEW")) {
            // This is the only branch here whose fourth argument is 1 rather than -1. Its anchor
            // is named vfx_PREVIEW.
            EventBus.send(EffectFactory.createTargetConfig(unit, "vfx_PREVIEW", ParticleEffect2.PoisonMage_Skill2_smoke, 1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_Skill2_poison_grab")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "Skill2_throw", 1));

        } else if (event_name.equalsIgnoreCase("vfx_launch_trail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "victory_throw", 1));

        }
    }

}
