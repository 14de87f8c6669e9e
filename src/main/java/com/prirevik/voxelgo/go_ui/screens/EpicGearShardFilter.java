/*
 * Predicate over reward drops that accepts a drop only when ItemStats places its item type in the
 * EPIC_GEAR_SHARD category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class EpicGearShardFilter implements Predicate<RewardDrop> {
    private ChooseFactionScreen owner;

    EpicGearShardFilter(ChooseFactionScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(RewardDrop item) {
        return ItemStats.getCategory(item.itemType) == ItemCategory.EPIC_GEAR_SHARD;
    }
}
