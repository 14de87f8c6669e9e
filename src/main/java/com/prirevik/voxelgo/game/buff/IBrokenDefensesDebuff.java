package com.prirevik.voxelgo.game.buff;

/**
 * Used to mark a debuff to be treated the same way as broken defenses
 */
public interface IBrokenDefensesDebuff extends IDebuff {

}
