package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * This class represents a requirement that is met when any of its children requirements are met.
 */
class OrRequirement implements Requirement {

    /** The child requirements, any of which meets this one. */
    protected Requirement[] requirements;

    /** Creates room for the given number of child requirements. */
    protected OrRequirement( final int size ) {
        this.requirements = new Requirement[size];
    }

    /** Parent implementation. */
    @Override
    public final boolean isMet( final Player player ) {
        // With no children this is never met.
        for (final Requirement r : this.requirements) {
            if (r.isMet(player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parent implementation.
     * <p>
     * Scales each child's progress to the highest maximum progress and returns the largest result.
     */
    @Override
    public int getMinProgress( final Player player ) {
        // Each child's fraction is scaled to the largest maximum: with maxima 10 and 4 and a child
        // at 2 of 4, that child gives (10*2)/4 = 5.
        final float maxProgress = this.getMaxProgress(player);
        int highestProgress = 0;
        for (final Requirement r : this.requirements) {
            // A child whose maximum is 0 makes a float division by zero; 0/0 gives NaN, which the
            // cast turns into 0.
            highestProgress = Math.max(highestProgress, (int)((maxProgress * r.getMinProgress(player)) / r.getMaxProgress(player)));
        }
        return highestProgress;
    }

    @Override
    public int getMaxProgress( final Player player ) {
        int highestProgress = 0;
        for (final Requirement r : this.requirements) {
            highestProgress = Math.max(highestProgress, r.getMaxProgress(player));
        }
        return highestProgress;
    }

}
