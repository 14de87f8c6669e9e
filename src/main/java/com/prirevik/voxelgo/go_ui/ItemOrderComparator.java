/*
 * Orders item filters so that filters restricted to a team type come first, then filters
 * restricted to an item type, then filters that are neither. Team-type filters are ordered by team
 * type ordinal, highest first. Item-type filters are ordered by the category rank from
 * UnitSortOrders.categoryOrder, lowest first. Ties are then broken by rarity, then required level,
 * then item kind ordinal, each highest first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        ObjectFilter leftFilter = (ObjectFilter)left;
        ObjectFilter rightFilter = (ObjectFilter)right;

        // Both filters name only an item kind, so the four-step item order applies.
        if (leftFilter.isTargetTypeOnly() && rightFilter.isTargetTypeOnly()) {
            // Category first
            LootItemKind leftType = leftFilter.targetType;
            LootItemKind rightType = rightFilter.targetType;
            ItemCategory leftCategory = ItemStats.getCategory(leftType);
            ItemCategory rightCategory = ItemStats.getCategory(rightType);
            // MISC ranks 0 and GEAR ranks 4, so a MISC filter sorts before a GEAR filter whatever
            // their rarity. Categories that share a rank, such as SHARD and EPIC_GEAR_SHARD, fall
            // through to the rarity step.
            int leftCat = UnitSortOrders.categoryOrder(leftCategory);
            int rightCat = UnitSortOrders.categoryOrder(rightCategory);
            if (leftCat < rightCat)
                return -1;
            else if (leftCat > rightCat)
                return 1;

            // Then rarity
            RarityTier leftRarity = ItemStats.getRarity(leftType);
            RarityTier rightRarity = ItemStats.getRarity(rightType);
            // A higher rarity ordinal on the left returns -1, which puts the rarer item first.
            if (leftRarity.ordinal() < rightRarity.ordinal())
                return 1;
            else if (leftRarity.ordinal() > rightRarity.ordinal())
                return -1;

            // Then level
            int leftLevel = (int)ItemStats.getStat(leftType, ItemStat.REQUIRED_LEVEL);
            int rightLevel = (int)ItemStats.getStat(rightType, ItemStat.REQUIRED_LEVEL);
            // The casts above truncate the required level to an int. The higher level sorts first,
            // so a level 30 item comes before a level 10 item.
            if (leftLevel < rightLevel)
                return 1;
            else if (leftLevel > rightLevel)
                return -1;

            // Then Id
            int leftId = leftType.ordinal();
            int rightId = rightType.ordinal();
            // This is the last tie-break: the higher item kind ordinal comes first, and 0 comes
            // back only for the same kind.
            if (leftId < rightId)
                return 1;
            else if (leftId > rightId)
                return -1;
            else
                return 0;
        } else if (leftFilter.isTeamTypeOnly() && rightFilter.isTeamTypeOnly()) {
            // Two team-type filters: the higher team type ordinal sorts first.
            int leftRole = leftFilter.teamType.ordinal();
            int rightRole = rightFilter.teamType.ordinal();
            if (leftRole < rightRole) {
                return 1;
            } else if (leftRole > rightRole) {
                return -1;
            } else {
                return 0;
            }
        } else if (leftFilter.isTargetTypeOnly() && rightFilter.isTeamTypeOnly()) {
            // With mixed kinds, the item-type filter sorts after the team-type filter. The next
            // branch returns the mirror result, so swapping the arguments flips the sign.
            return 1;
        } else if (leftFilter.isTeamTypeOnly() && rightFilter.isTargetTypeOnly()) {
            return -1;
        } else if (!leftFilter.isTargetTypeOnly() && !leftFilter.isTeamTypeOnly()) {
            return (!rightFilter.isTargetTypeOnly() && !rightFilter.isTeamTypeOnly()) ? 0 : 1;
        } else if (!rightFilter.isTargetTypeOnly() && !rightFilter.isTeamTypeOnly()) {
            return -1;
        }

        return 0;
    }

}
