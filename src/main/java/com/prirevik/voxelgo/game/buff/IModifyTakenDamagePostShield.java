/*
 * An empty IDamageModifyingBuff subtype that inherits only modifyDamage.
 */
package com.prirevik.voxelgo.game.buff;

public interface IModifyTakenDamagePostShield extends IDamageModifyingBuff {

}
