/*
 * Turns named animation events from one battle unit into particle effects and trail states sent on
 * the event bus. Events are ignored while the unit is hidden; otherwise the name is matched
 * case-insensitively in two separate chains. The first chain picks at most one particle branch.
 * The second chain runs after it whatever the first matched and adds two staff trail states for
 * skill1_rise and vfx_skill2_body_init, so those two names produce both a particle effect and
 * trails.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * Maps this unit's animation events to orb, trail, launch and glow effects.
 */
final class PrincessButtercupVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PrincessButtercupVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        // The hidden check comes before both chains, so a hidden unit gets neither particles nor
        // trails.
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("vfx_idle_glow")) {
            // The idle glow passes 1.3 as the fourth argument, while hit_flare spawns the same two
            // effects with -1.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Orb, 1.3f, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Outerglow, 1.3f, 1, true, false));

        } else if (event_name.equalsIgnoreCase("hit_flare")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Orb, -1, 1, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Idle_Outerglow, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("skill1_rise")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill1_staffTrail, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_attack_trail")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_BasicAttack_Trail, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_attack_launch")) {
            // Only the attack launch attaches to the Geo bone.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Geo", ParticleEffect2.PrincessButtercup_BasicAttack_Launch, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_summon")) {
            // vfx_skill2_summon is the only branch in the first chain whose last flag is true.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill2_staffGlow, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("vfx_skill1_followup")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_skill1_staff, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_body_init")) {
            // Attaches to Root_J with both flags false, unlike the other branches here.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.PrincessButtercup_skill1_riseGlow, -1, 1, false, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_launch")) {
            // Like vfx_skill2_body_init, vfx_skill2_launch passes false for both flags, but it
            // stays on WeaponTip_1.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.PrincessButtercup_Skill2_Launch, -1, 1, false, false));

        }
        // the next two branches add trail states for event names also handled above
        if (event_name.equalsIgnoreCase("skill1_rise")) {
            // skill1_rise reaches this point after sending its staffTrail particle from the first
            // chain, then adds two trails on WeaponTip_1 with 2 as the last argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "skill1_staff trail", 2));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "skill1_staff trail WHT", 2));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_body_init")) {
            // vfx_skill2_body_init sends the same two trail names with 1 instead of 2, after its
            // riseGlow particle on Root_J.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "skill1_staff trail", 1));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "skill1_staff trail WHT", 1));

        }
    }

}
