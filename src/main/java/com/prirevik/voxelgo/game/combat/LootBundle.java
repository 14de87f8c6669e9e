/*
 * Holds a list of reward drops together with one rarity, which starts as NORMAL.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class LootBundle {
	public List<RewardDrop> items;
	public ItemRarity rarity;
    public LootBundle() {
        rarity = ItemRarity.NORMAL;
    }
}
