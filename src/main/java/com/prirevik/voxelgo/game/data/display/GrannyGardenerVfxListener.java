/*
 * Posts a hand-seed particle effect for one unit when its animation fires "skill1_handseed_vfx" in
 * any letter case; no other name has an effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GrannyGardenerVfxListener extends AnimationEventAdapter {

    /**
     * Holds the unit for the listener's lifetime.
     */
    final BattleUnit unit;
    GrannyGardenerVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // The effect is posted only while the unit is visible.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("skill1_handseed_vfx")) {
            // It targets "L_Wrst_Ik_J" with the false, false flags.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Wrst_Ik_J", ParticleEffect2.GrannyGardener_Skill1_hand_seeds, -1f, 1.0f, false, false));
        }
    }

}
