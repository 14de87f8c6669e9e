/*
 * Routes a visible battle unit's animation keyframe events to effect requests posted on EventBus.
 * Names are compared without regard to case in one else-if chain. Most branches build
 * createTargetConfig results, and the scythe-trail keyframe builds a createSubtitledTrailState
 * result.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHollowKingListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHollowKingListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("Attack_StaffSpins_Keyframe")) {
                // The two spin keyframes send the same Attack_Spins effect. This one uses
                // WeaponTip_1, 1.0f and a false first flag; the next uses WeaponTip02, 1.1f and
                // true.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.HollowKing_Attack_Spins, -1.0f, 1.0f, false, true));
            } else if (eventName.equalsIgnoreCase("Attack_Spin_Keyframe")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip02", ParticleEffect2.HollowKing_Attack_Spins, -1.0f, 1.1f, true, true));
            } else if (eventName.equalsIgnoreCase("Attack_BaseSmoke_Keyframe")) {
                // The anchor here is the literal four-letter string "null", not a null reference.
                // The two Skill1 branches below pass the same string.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.HollowKing_Attack_Base, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("Skill1_Spin_Keyframe")) {
                // These Skill1 requests scale their fifth argument below 1.0f: 0.95f for the spin,
                // and 0.75f and 0.8f for the base and smoke pair.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.HollowKing_Skill1_Spins, -1.0f, 0.95f, false, false));
            } else if (eventName.equalsIgnoreCase("Skill1_BaseFX_Keyframe")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.HollowKing_Skill1_Base, -1.0f, 0.75f, false, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.HollowKing_Skill1_Smoke, -1.0f, 0.8f, false, false));
            } else if (eventName.equalsIgnoreCase("Attack_ScytheTrail_Keyframe")) {
                // This trail passes 0.3f as its last argument, where every other trail request in
                // these listeners passes 1.0f.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "ScytheTrail_Attack", 0.3f));
            }
        }
    }
}
