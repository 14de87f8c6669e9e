/*
 * Translates the beast unit's animation events into particle-effect and trail-state messages on
 * the event bus while the unit is visible. Names are matched case-insensitively in order, and only
 * the first matching case runs, sending one or two messages. Scratch events pair a particle effect
 * with a trail state on the same key, and the spin events send a ground and a cylinder effect
 * together.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class TheBeastVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    TheBeastVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * A hidden unit returns before any comparison; a visible unit needs a non-null event name,
     * because it is the receiver of each equalsIgnoreCase call.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_common")) {
            // Sends both scratch effects, left then right, keyed to "Extra"; the "_L" and "_R"
            // cases below send just one of them.
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchL, -1.0f, 1.0f, false, false));
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchR, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_common_L")) {
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchL, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_common_R")) {
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "Extra", ParticleEffect2.TheBeast_Attack_ScratchR, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_common_land")) {
            // Passes true for both flags, as does the aura case; the hit effect below passes false
            // for both.
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_LandedSmoke, -1.0f, 1.0f,
                    true, true));
        } else if (event.equalsIgnoreCase("vfx_common_aura")) {
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_Aura, -1.0f, 1.0f, true, true));
        } else if (event.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.TheBeast_Hit_Impact, -1.0f, 1.0f, false, false));
        } else if (event.equalsIgnoreCase("vfx_Common_Land")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_CommonSkill_LandedSmoke, -1.0f, 1.0f,
                    false, false));
        } else if (event.equalsIgnoreCase("vfx_Scratch_L")) {
            // The left scratch is keyed to "WeaponTip_2" and the right one to "WeaponTip_1". Each
            // sends the particle effect first, then a "Scratch" trail state with 0.5f on the same
            // key.
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.TheBeast_Attack_Scratch, -1.0f, 1.0f, false, false));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Scratch", 0.5f));
        } else if (event.equalsIgnoreCase("vfx_Scratch_R")) {
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.TheBeast_Attack_Scratch, -1.0f, 1.0f, false, false));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Scratch", 0.5f));
        } else if (event.equalsIgnoreCase("vfx_skill1_aura")) {
            // Third argument 1.0f, where most calls here pass -1.0f; the flags are true, false.
            EventBus.send(
                    EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill1_Aura, 1.0f, 1.0f, true, false));
        } else if (event.equalsIgnoreCase("vfx_skill2_spin")) {
            // Both spin effects pass 0.5f as the third argument; only the ground one passes true
            // as the last flag.
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground, 0.5f, 1.0f, false,
                    true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder, 0.5f, 1.0f,
                    false, false));
        } else if (event.equalsIgnoreCase("vfx_skill2_spin_end")) {
            // The end of the spin sends the cylinder before the ground, the reverse of the start
            // order, both back at -1.0f.
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder_End, -1.0f, 1.0f,
                    false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground_End, -1.0f, 1.0f,
                    false, true));
        } else if (event.equalsIgnoreCase("vfx_skill1_Land")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "TheBeast", ParticleEffect2.TheBeast_Skill1_LandedSmoke, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_Scratch_R")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Scratch", 0.5f));
        } else if (event.equalsIgnoreCase("vfx_Scratch_L")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Scratch", 0.5f));
        }
    }
}
