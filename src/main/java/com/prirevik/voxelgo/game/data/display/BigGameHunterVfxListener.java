/*
 * Animation event listener bound to one battle unit; each incoming event first checks whether that
 * unit is visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class BigGameHunterVfxListener extends AnimationEventAdapter {
    /**
     * Fixed at construction; the visibility check reads it on every event.
     */
    final BattleUnit unit;

    BigGameHunterVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
    }

}
