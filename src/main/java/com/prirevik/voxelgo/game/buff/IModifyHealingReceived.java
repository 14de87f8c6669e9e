/*
 * An IDamageModifyingBuff subtype with no additions; modifyDamage comes from the parent.
 */
package com.prirevik.voxelgo.game.buff;

public interface IModifyHealingReceived extends IDamageModifyingBuff {

}
