/*
 * A single method reporting an object's vertical height offset.
 */
package com.prirevik.voxelgo.game.objects;

public interface BuffTarget
{
    float getHeightOffset ();
}
