/*
 * Plain BaseStatus with no members, tagged with the unclearable marker.
 */
package com.prirevik.voxelgo.game.buff;

public class InvisibleBuff extends BaseStatus implements IUnclearableBuff, LabeledBuff {
}
