package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * This class represents a requirement that is met when all of its children requirements are met.
 */
class SumRequirement implements Requirement {

    /** The requirements that must be met in order for this to be met. */
    protected Requirement[] requirements;

    /** Creates room for the given number of child requirements. */
    protected SumRequirement( final int size ) {
        this.requirements = new Requirement[size];
    }

    /** Parent implementation. */
    @Override
    public final boolean isMet( final Player player ) {
        // With no children this is met, since the loop never fails.
        for (final Requirement r : this.requirements) {
            if (!r.isMet(player)) {
                return false;
            }
        }
        return true;
    }

    /** Parent implementation. */
    @Override
    public int getMinProgress( final Player player ) {
        // Progress is the sum of children's progress: children at 2/5 and 1/1 give 3 of 6.
        int min = 0;
        for (final Requirement r : this.requirements) {
            min += r.getMinProgress(player);
        }
        return min;
    }

    /** Parent implementation. */
    @Override
    public int getMaxProgress( final Player player ) {
        int max = 0;
        for (final Requirement r : this.requirements) {
            max += r.getMaxProgress(player);
        }
        return max;
    }

}
