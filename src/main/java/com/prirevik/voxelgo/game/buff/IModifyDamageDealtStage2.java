package com.prirevik.voxelgo.game.buff;

/**
 * Damage-dealt modifier applied at stage 2.
 */
public interface IModifyDamageDealtStage2 extends IDamageModifyingBuff {

}
