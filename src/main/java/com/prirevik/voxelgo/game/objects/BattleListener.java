/*
 * A pair of callbacks invoked with the BuffTarget that was added or removed.
 */
package com.prirevik.voxelgo.game.objects;

public interface BattleListener
{
    void onTargetAdded (BuffTarget target);

    void onTargetRemoved (BuffTarget target);
}
