package com.prirevik.voxelgo.game.buff;

/**
 * Should be used on buffs that track final damage but aren't damage based.
 */
public interface IFinalDamageAwareBuff extends LabeledBuff {

}
