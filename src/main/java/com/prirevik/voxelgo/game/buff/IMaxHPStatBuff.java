package com.prirevik.voxelgo.game.buff;

/**
 * Allows a class to modify maxHPs
 */
public interface IMaxHPStatBuff extends LabeledBuff {

    /** Whether this buff has modified max HP */
    public boolean isMaxHpModified();

    /** Applies the max hp changes to the unit */
    public void applyMaxHp();
}
