/*
 * Predicate that accepts a reward drop only when ItemStats places its item type in the SHARD
 * category. Epic gear shards have their own category, so they are rejected.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class ShardFilter implements Predicate<RewardDrop> {
    private ChooseFactionScreen owner;

    ShardFilter(ChooseFactionScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(RewardDrop item) {
        return ItemStats.getCategory(item.itemType) == ItemCategory.SHARD;
    }
}
