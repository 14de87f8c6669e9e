/*
 * Handles two animation events for one unit: "splat" posts a particle config and "trail" posts a
 * trail state. Both go through EventBus, and only while the unit is visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GelatinousCubeVfxListener extends AnimationEventAdapter {

    /**
     * Holds the unit passed to both factory calls.
     */
    final BattleUnit unit;
    GelatinousCubeVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // Events that arrive while the unit is hidden are dropped.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("splat")) {
            // This call passes 2f and 4f where most listeners in this package pass -1f and 1.0f.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Lower_Skin_J", ParticleEffect2.GelatinousCube_goo_impact, 2f, 4f, true, true));
        } else if (eventName.equalsIgnoreCase("trail")) {
            // Builds a trail state named "walktrail" on "HitLocation" with the value 1f instead of
            // a particle config.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "HitLocation", "walktrail", 1f));
        }
    }

}
