package com.prirevik.voxelgo.game.data.premiumpass;

import com.prirevik.voxelgo.game.condition.TeamConditions;

/**
 * Sets up the condition table for premium pass stats
 */
public final class PremiumPassTable extends TeamConditions<PremiumPassContext> {

    public PremiumPassTable() {
        // Register the conditions the premium pass table can use.
        super();
        // Conditions in the table refer to this name set as "UserDay".
        register("UserDay", new DayNameSet(this));
    }
}
