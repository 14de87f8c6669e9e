/*
 * Registers the difficulty and tier columns that crypt reward rows are matched on for each
 * CryptRequest.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.voxelgo.game.condition.TeamConditions;

public final class CryptRewardTable extends TeamConditions<CryptRequest> {
 
    public CryptRewardTable() {
        register("difficulty", new DifficultyColumn(this));
        register("tier", new TierColumn(this));
    }
 
}
