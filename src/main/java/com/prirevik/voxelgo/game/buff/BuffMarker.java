package com.prirevik.voxelgo.game.buff;

/**
 * Has no methods; buffs implement it only so they can be identified by type.
 */
public interface BuffMarker {
    // Marker interface
}
