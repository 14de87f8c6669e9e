package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.ITransferrable;

/**
 * Marker for buffs used in the mage tower.
 */
public interface IMageTowerBuff extends ITransferrable {
    // Marker interface

    /** Every buff a mage tower grants says so. */
    default boolean isMageTowerBuff() {
        return true;
    }
}
