package com.prirevik.voxelgo.game.buff;

/**
 * For modifying unit's growth
 */
public interface IEntityInitializationStatus extends LabeledBuff {

    /**
     * Runs while the entity is being initialized.
     */
    public void onEntityInit();
    
}
