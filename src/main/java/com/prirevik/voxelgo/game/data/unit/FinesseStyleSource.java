/*
 * A StyleSource that always returns FINESSE, whatever the game state.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.voxelgo.network.messages.PowerType;

final class FinesseStyleSource implements StyleSource {

    FinesseStyleSource() {
    }

    @Override
    public PowerType getStyle() {
        return PowerType.FINESSE;
    }
}
