/*
 * Marker interface with no methods of its own; implementing it is the only signal it carries.
 */
package com.prirevik.voxelgo.game.buff;

public interface IOnBeingHitAware extends LabeledBuff {
}
