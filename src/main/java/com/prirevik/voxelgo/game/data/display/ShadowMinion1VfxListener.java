/*
 * Sends a HandSwoosh trail state for either of two animation events of its unit, choosing the
 * weapon tip by event name. Hidden units and other names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ShadowMinion1VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShadowMinion1VfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        // The rt and lf events share the trail name and 0.25f and differ only in anchor:
        // WeaponTip_1 for rt, WeaponTip_2 for lf.
        if (event.equalsIgnoreCase("vfx_trail_rt")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "HandSwoosh", 0.25f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_trail_lf")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_2", "HandSwoosh", 0.25f));
        }
    }
}
