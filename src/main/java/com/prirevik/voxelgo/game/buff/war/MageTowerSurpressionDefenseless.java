package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

/**
 * Mage Tower variant of the defenseless debuff
 */
public class MageTowerSurpressionDefenseless extends DefenselessDebuff implements IMageTowerBuff {

    @Override
    public boolean isTransferable() {
        // Allows the debuff to transfer along with the other mage tower buffs.
        return true;
    }
}
