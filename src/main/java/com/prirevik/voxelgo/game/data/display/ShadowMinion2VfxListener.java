/*
 * Sends one HammerSwoosh trail state on WeaponTip_1 when its visible unit fires the vfx_Hammer1
 * event, matched ignoring case, and ignores everything else.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ShadowMinion2VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShadowMinion2VfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // The float here is 1.0f.
        if (event.equalsIgnoreCase("vfx_Hammer1")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "HammerSwoosh", 1.0f));
        }
    }
}
