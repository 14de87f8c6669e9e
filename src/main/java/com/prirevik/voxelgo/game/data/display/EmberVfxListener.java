/*
 * Receives animation events for one unit and compares the name with known values, but every branch
 * is empty, so onEvent never posts anything.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class EmberVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    EmberVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // isVisible is still called on each event, so a null unit throws here even though no
        // effect would follow.
        if (!this.unit.isVisible()) return;
        // The known events are matched but currently spawn no effects.
        if (eventName.equalsIgnoreCase("attack") || eventName.equalsIgnoreCase("embers")) {
        } else if (eventName.equalsIgnoreCase("smoke")) {
        } else if (eventName.equalsIgnoreCase("victoryfire")) {
        } else if (eventName.equalsIgnoreCase("slam") || eventName.equalsIgnoreCase("constantfire")) {
        }
    }

}
