/*
 * Immutable reward record of a battle mode, an amount and a level, all fixed when constructed.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.BattleMode;

public final class RewardEntry {
    public final BattleMode type;
    public final int amount;
    public final int level;

    public RewardEntry(BattleMode type, int amount, int level) {
        this.type = type;
        this.amount = amount;
        this.level = level;
    }
}
