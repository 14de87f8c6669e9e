package com.prirevik.voxelgo.game.buff;

/**
 * Damage-dealt modifier applied at state 1.
 */
public interface IModifyDamageDealtState1 extends IDamageModifyingBuff {
}
