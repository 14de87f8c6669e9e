/*
 * Maps a battle unit's animation events to effect requests posted on EventBus, but only while the
 * unit is visible. Names are matched case-insensitively in one else-if chain, so the first
 * matching branch wins and the rest are skipped. Impact and smoke names build createTargetConfig
 * requests anchored at "WeaponTip_Impact" or "Sword_Skn_J". The swing names build
 * createSubtitledTrailState requests, which carry a joint, a trail key and a float.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilGrugListener extends AnimationEventAdapter {
    /**
     * Fixed at construction; every request built by onEvent names this unit.
     */
    final BattleUnit unit;

    VFXUtilGrugListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * Case is ignored, so "VFX_ATTACK" matches "vfx_attack". A null name throws
     * NullPointerException, but only once the unit is visible.
     */
    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("vfx_Grug_smoke")) {
                // Differs from the other ground-smoke sends only in its fifth argument, 1.3f,
                // against 1.4f, 1.0f or 1.1f elsewhere.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke, -1.0f, 1.3f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_attack")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.Grug_Attack_Swoosh, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_ground")) {
                // Both requests share the impact anchor and false flags and differ only in effect
                // and fifth argument, 1.0f for the ground and 1.4f for the smoke.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_C, -1.0f, 1.0f, false, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.4f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_01")) {
                // The three numbered impacts differ step by step. 01 sends Ground_A plus
                // GroundSmoke at 1.4f, 02 sends Ground_B plus GroundSmoke_C at 1.0f, and 03 sends
                // Ground_B alone.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_A, -1.0f, 1.0f, false, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke, -1.0f, 1.4f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_02")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_B, -1.0f, 1.0f, false, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_impact_03")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_Ground_B, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_03")) {
                // Because the chain stops at its first match, "vfx_club_swing_03" always ends here
                // with ground smoke at 1.1f, and no club_swoosh_a trail is sent for that name.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_Impact", ParticleEffect2.Grug_Skill2_GroundSmoke_C, -1.0f, 1.1f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing")) {
                // This request, joint "WeaponTip_1", trail key "club_swoosh_a" and 1.0f, is built
                // unchanged for four reachable names: this one, _01, _02 and vfx_skill1_clubswing.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_01")) {
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_02")) {
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_club_swing_03")) {
                // Never reached: "vfx_club_swing_03" is matched by an earlier branch.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_clubswing")) {
                // Same trail request as the swing branches above, reached only by the skill1 club
                // swing name.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "club_swoosh_a", 1.0f));
            }
        }
    }
}
