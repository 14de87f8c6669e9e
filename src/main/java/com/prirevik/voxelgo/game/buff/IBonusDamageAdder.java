package com.prirevik.voxelgo.game.buff;

/**
 * For buffs that add basic attack bonus damage
 */
public interface IBonusDamageAdder extends LabeledBuff {
    /**
     * Returns the flat bonus that is added to basic attack damage.
     */
    public float getBonusDamage();
}
