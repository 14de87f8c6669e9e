package com.prirevik.voxelgo.game.buff;

/**
 * Used for buffs to be hidden from the UI
 */
public interface IHideBuffIcon extends LabeledBuff {

}
