package com.prirevik.voxelgo.game.buff;

/**
 * Damage-dealt modifier applied at stage 1.
 */
public interface IModifyDamageDealtStage1 extends IDamageModifyingBuff {
}
