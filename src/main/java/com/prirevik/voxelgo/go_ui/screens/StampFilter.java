/*
 * Predicate that accepts a reward drop only when ItemStats maps its item type to the STAMP
 * category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class StampFilter implements Predicate<RewardDrop> {
    private ChooseFactionScreen owner;

    StampFilter(ChooseFactionScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(RewardDrop item) {
        return ItemStats.getCategory(item.itemType) == ItemCategory.STAMP;
    }
}
