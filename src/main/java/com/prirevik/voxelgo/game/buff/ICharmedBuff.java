package com.prirevik.voxelgo.game.buff;

/**
 * Marks a debuff as a charm effect.
 */
public interface ICharmedBuff extends IDebuff {

}
