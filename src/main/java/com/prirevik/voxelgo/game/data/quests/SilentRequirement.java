/*
 * Wraps a delegate without overriding isMet and reports 0 for both minimum and maximum progress,
 * so it adds nothing to a parent SumRequirement's totals.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.objects.Player;

final class SilentRequirement extends DelegatingRequirement {

    SilentRequirement( final Requirement delegate ) {
        super(delegate);
    }

    /** Parent implementation, always returns 0. */
    @Override
    public final int getMinProgress( final Player player ) {
        return 0;
    }

    /** Parent implementation, always returns 0. */
    @Override
    public final int getMaxProgress( final Player player ) {
        return 0;
    }

}
