/*
 * Inverts the delegate's met state but reports no progress at all.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.objects.Player;

final class NegatedSilentRequirement extends DelegatingRequirement {

    NegatedSilentRequirement( final Requirement delegate ) {
        super(delegate);
    }

    /** Parent implementation. */
    @Override
    public final boolean isMet( final Player player ) {
        return !this.delegate.isMet(player);
    }

    /** Parent implementation, always returns 0. */
    @Override
    public final int getMinProgress( final Player player ) {
        // Returning 0 for both minimum and maximum means this child adds nothing to a parent
        // SumRequirement's progress totals, however the delegate is doing.
        return 0;
    }

    /** Parent implementation, always returns 0. */
    @Override
    public final int getMaxProgress( final Player player ) {
        return 0;
    }

}
