package com.prirevik.voxelgo.game.buff;

/**
 * Used for marking a debuff to trigger a cursed effect
 */
public interface ICursed extends IDebuff {

}
