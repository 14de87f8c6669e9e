/*
 * An IDamageModifyingBuff subtype that adds no methods; ExplosiveShieldsBuff implements it.
 */
package com.prirevik.voxelgo.game.buff;

public interface IModifyDamageDealtStage0 extends IDamageModifyingBuff {
}
