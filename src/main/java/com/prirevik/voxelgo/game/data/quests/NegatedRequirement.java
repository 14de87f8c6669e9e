package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that wraps a requirement. This negates the meaning of the function, so this is met only if the delegate
 * is not met.
 */
final class NegatedRequirement extends DelegatingRequirement {

    /**
     * Progress is reduced to 0 or 1 because the delegate's own progress counts toward the opposite
     * outcome.
     */
    NegatedRequirement( final Requirement delegate ) {
        super(delegate);
    }

    /** Parent implementation. */
    @Override
    public final boolean isMet( final Player player ) {
        return !this.delegate.isMet(player);
    }

    /** Parent implementation, returns either 0 if the delegate is met, or 1 if not. */
    @Override
    public final int getMinProgress( final Player player ) {
        // Progress mirrors isMet: 1 when the delegate is not met, so an unmet delegate reports
        // full progress.
        return this.delegate.isMet(player) ? 0 : 1;
    }

    /** Parent implementation, always returns 1. */
    @Override
    public final int getMaxProgress( final Player player ) {
        return 1;
    }

}
