/*
 * Supplies a float for a given point, localEffectLife, in an effect's life.
 */
package com.prirevik.voxelgo.game.data.display;

public interface IColorProvider {
    float getValue(float localEffectLife);
}
