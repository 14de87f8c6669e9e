/*
 * Marker interface with no methods, extended by IUntargetable.
 */
package com.prirevik.voxelgo.game.buff;

public interface IUnattackable extends LabeledBuff {
}
