/*
 * Listens to a battle unit's animation events but sends no effects: onEvent checks visibility and
 * then ends, so every event is ignored either way.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class ShieldMinion1VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ShieldMinion1VfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
    }
}
