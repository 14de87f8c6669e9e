package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement for something to be complete.
 */
public interface Requirement {
    /**
     * Checks whether the requirement has been met.
     */
    boolean isMet( Player player );
    
    /**
     * Get this requirements current minimum progress.
     */
    int getMinProgress( Player player );

    /**
     * Get this requirements current maximum progress.
     */
    int getMaxProgress( Player player );
}
