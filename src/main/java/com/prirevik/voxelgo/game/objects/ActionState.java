/*
 * Declares the contract for a tracked arena action: a tier, a count, a reset, and a check for
 * whether a tier and division pair is recorded; ActionTracker implements it.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ArenaTier;

public interface ActionState
{
    ArenaTier getLastAction ();

    int getCount ();

    void reset ();

    boolean isRecorded (ArenaTier arenaTier, int division);
}
