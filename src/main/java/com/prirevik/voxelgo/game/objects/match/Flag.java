package com.prirevik.voxelgo.game.objects.match;

/** View of a single lineup entry on a team hero node. */


public interface Flag {

    /**
     * Reads the defeated flag of the backing lineup entry.
     */
    boolean isActive();

}
