/*
 * Holds the reward drops for a combat outcome: a main item list, a bonus list and a guaranteed
 * flag.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RewardPool
{
    public boolean guaranteed;
    
    public List<RewardDrop> items;
    
    /**
     * Only this set is consulted by contains, so drops placed only in items or bonusItems report
     * false.
     */
    Set<RewardDrop> itemSet;
    
    public List<RewardDrop> bonusItems;
    
    public RewardPool() {
        super();
        this.items = new ArrayList<RewardDrop>();
        this.itemSet = new HashSet<RewardDrop>();
        this.bonusItems = new ArrayList<RewardDrop>();
    }
    
    public final boolean contains(final RewardDrop rewardDrop) {
        return this.itemSet.contains(rewardDrop);
    }
}
