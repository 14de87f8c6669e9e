/*
 * A member-free IDamageModifyingBuff subtype; implementers supply the inherited modifyDamage.
 */
package com.prirevik.voxelgo.game.buff;

public interface IModifyTakenDamageStage2 extends IDamageModifyingBuff {

}
