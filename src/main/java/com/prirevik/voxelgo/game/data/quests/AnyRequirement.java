package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * Requirement that is met only if one of its children requirements is met. Progress is 0 or 1.
 */
final class AnyRequirement extends OrRequirement {

    /**
     * Unlike its parent, progress is 0 or 1 and not scaled from children.
     */
    AnyRequirement( final int size ) {
        super(size);
    }

    /**
     * Parent implementation.
     * <p>
     * This returns 1 if any requirement is met.
     */
    @Override
    public final int getMinProgress( final Player player ) {
        // With no children this returns 0.
        for (final Requirement r : this.requirements) {
            if (r.isMet(player)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final int getMaxProgress( final Player player ) {
        return 1;
    }

}
