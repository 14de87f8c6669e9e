package com.prirevik.voxelgo.game.data.premiumpass;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides a name context for the premium pass loot tables.
 */
final class DayNameSet extends AbstractNameSet {

    /**
     * The table this name set belongs to
     */
    private PremiumPassTable table;

    DayNameSet(PremiumPassTable table) {
        this.table = table;
    }

    /**
     * Provide the name for the player's current premium day.
     */
    @Override
    public final String label(Object context) {
        PremiumPassContext ctx = (PremiumPassContext) context;
        // Counts down: with passLimit 30 and 0 days since start this gives "30", after 29 days
        // "1"; past the limit it goes to zero or below, outside the default names.
        return Integer.toString(PremiumPassHelper.passLimit - ctx.getTeam().daysSince(ctx.getStartTime()));
    }

    /**
     * Return the set of premium days, 1 to the pass limit.
     */
    @Override
    protected final Set<String> loadDefaultNames() {
        Set<String> set = new HashSet<String>();

        // Labels run 1 to passLimit inclusive, matching what label returns inside the pass window.
        for (int days = 1; days <= PremiumPassHelper.passLimit; ++days) {
            set.add(Integer.toString(days));
        }

        return set;
    }
}
