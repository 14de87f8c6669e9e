/*
 * Predicate over reward drops that accepts items in the MISC category. It also accepts any drop
 * whose resource type is DUNGEON_BOSS_KEY or DUNGEON_EPIC_KEY, whatever its item category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class MiscOrKeyFilter implements Predicate<RewardDrop> {
    private ChooseFactionScreen owner;

    MiscOrKeyFilter(ChooseFactionScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(RewardDrop item) {
        return ItemStats.getCategory(item.itemType) == ItemCategory.MISC || item.resourceType == ResourceType.DUNGEON_BOSS_KEY || item.resourceType == ResourceType.DUNGEON_EPIC_KEY;
    }
}
