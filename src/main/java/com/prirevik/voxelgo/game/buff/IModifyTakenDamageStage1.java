/*
 * An IDamageModifyingBuff subtype without extra members; only its type differs.
 */
package com.prirevik.voxelgo.game.buff;

public interface IModifyTakenDamageStage1 extends IDamageModifyingBuff {
}
