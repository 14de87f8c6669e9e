package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * Requirement that is met only when all of its children requirements are met. Progress is 0 or 1.
 */
final class AllRequirement extends SumRequirement {

    /**
     * Unlike its parent, progress is all-or-nothing rather than summed over children.
     */
    AllRequirement( final int size ) {
        super(size);
    }

    /**
     * Parent implementation. <br>
     * This returns 1 if all delegates are met, and 0 otherwise.
     */
    @Override
    public final int getMinProgress( final Player player ) {
        // Stops at the first unmet child; with no children this returns 1.
        for (final Requirement r : this.requirements) {
            if (!r.isMet(player)) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public final int getMaxProgress( final Player player ) {
        return 1;
    }

}
