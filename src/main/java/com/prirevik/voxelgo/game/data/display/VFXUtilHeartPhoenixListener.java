/*
 * Converts a visible battle unit's animation events into effect requests on EventBus, matching
 * names without regard to case. Two skill names send createTargetConfig requests anchored at
 * "Root_J". The beam name sends a createSubtitledTrailState request anchored at "HitLocation".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHeartPhoenixListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHeartPhoenixListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            // This name is caught first and left with an early return, so it sends nothing, just
            // like a name no branch matches.
            if (eventName.equalsIgnoreCase("attack_fx_01")) {
                return;
            }
            if (eventName.equalsIgnoreCase("skill2_vfx")) {
                // Both requests use the Root_J anchor. The swirl passes 2.0f and true for the
                // first flag, while the sparkles pass 1.2f and false.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.HeartPhoenix_skill2_swrill, -1.0f, 2.0f, true, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.HeartPhoenix_skill2_heartsparkles, -1.0f, 1.2f, false, false));
            } else if (eventName.equalsIgnoreCase("ground_swrill")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.HeartPhoenix_skill1_groundswrill, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("heart_beam")) {
                // The only trail request here, with trail key "Default0" and 1.0f as its last
                // argument.
                EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "HitLocation", "Default0", 1.0f));
            }
        }
    }
}
