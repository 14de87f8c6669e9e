package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Duration-limited charm with no behaviour beyond its base class.
 */
public class SimpleCharmed extends SimpleDurationBuff implements ICharmed, IDebuff {

    @Override
    public final void onTransfer(BuffTarget newTarget) {
        // Charms, like stuns and possessions, don't transfer.
    }
}
