/*
 * Condition context that pairs a player with the premium pass start time, which day-based
 * conditions read back to count elapsed days.
 */
package com.prirevik.voxelgo.game.data.premiumpass;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;

public final class PremiumPassContext extends ConditionContext {
    private long startTime;

    public PremiumPassContext(Player player, long startTime) {
        super(player);
        this.startTime = startTime;
    }

    public final long getStartTime() {
        return startTime;
    }
}
