/*
 * A single callback with no arguments, invoked when something changes.
 */
package com.prirevik.voxelgo.game.objects;

public interface ObjectListener
{
    void onChanged ();
}
