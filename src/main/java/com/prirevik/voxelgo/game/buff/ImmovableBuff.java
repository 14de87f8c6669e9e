package com.prirevik.voxelgo.game.buff;

/**
 * Does nothing. You just can't move
 */
public class ImmovableBuff extends BaseStatus implements IImmovable {
}
