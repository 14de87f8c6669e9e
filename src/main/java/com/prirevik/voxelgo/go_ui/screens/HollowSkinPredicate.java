/*
 * Accepts reward drops whose item category is HERO_SKIN and whose item key ends in "_HOLLOW";
 * ChooseFactionScreen uses it for the last reward slot of each card.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class HollowSkinPredicate implements Predicate<RewardDrop> {

    private ChooseFactionScreen screen;

    HollowSkinPredicate(ChooseFactionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(RewardDrop item) {
        return ItemStats.getCategory(item.itemType) == ItemCategory.HERO_SKIN
                && item.itemType.getItemKey().endsWith("_HOLLOW");
    }
}
