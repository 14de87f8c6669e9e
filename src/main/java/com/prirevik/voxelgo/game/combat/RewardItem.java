/*
 * Mutable reward item: a battle mode, min and max bounds, and a weight.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.BattleMode;

public final class RewardItem {
    public BattleMode type;
    public int min;
    public int max;
    public int weight;
}
