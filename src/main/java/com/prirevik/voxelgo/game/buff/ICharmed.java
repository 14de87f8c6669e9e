/*
 * Marks a buff that counts as both a debuff and a charm.
 */
package com.prirevik.voxelgo.game.buff;

public interface ICharmed extends IDebuff, IBuff {
    
}
