package com.prirevik.voxelgo.game.buff;

/**
 * Damage-dealt modifier applied at state 2.
 */
public interface IModifyDamageDealtState2 extends IDamageModifyingBuff {

}
