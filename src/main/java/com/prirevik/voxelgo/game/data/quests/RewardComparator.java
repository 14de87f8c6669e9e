/*
 * Orders reward drops in three tiers: drops with a resource type come first, then drops with only
 * an item kind, then drops with neither. Among resources, TEAM_XP comes first and the rest go by
 * resource ordinal. Among items, the item kind ordinal decides.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

public final class RewardComparator implements Comparator<RewardDrop> {

    @Override
    public final int compare(final RewardDrop r1, final RewardDrop r2) {
        final boolean r1Res = hasResource(r1), r2Res = hasResource(r2);
        final boolean r1Item = hasItem(r1), r2Item = hasItem(r2);
        int v1 = -1, v2 = -1;
        if (r1Res && r2Res) {
            // TEAM_XP beats any other resource, even one with a lower ordinal. Two TEAM_XP drops
            // fall through to an ordinal difference of 0.
            if (r1.resourceType == ResourceType.TEAM_XP) {
                if (r2.resourceType != ResourceType.TEAM_XP) {
                    return -1;
                }
            } else if (r2.resourceType == ResourceType.TEAM_XP) {
                if (r1.resourceType != ResourceType.TEAM_XP) {
                    return 1;
                }
            }
            v1 = r1.resourceType.ordinal();
            v2 = r2.resourceType.ordinal();
        } else if (r1Item && r2Item) {
            v1 = r1.itemType.ordinal();
            v2 = r2.itemType.ordinal();
        } else if (r1Res || (r1Item && !r2Res)) {
            return -1;
        } else if (r2Res || r2Item) {
            return 1;
        } else {
            return 0;
        }
        // Ordinals are small and non-negative, so the subtraction can't overflow.
        return v1 - v2;
    }

    private static boolean hasResource(final RewardDrop reward) {
        return reward.resourceType != ResourceType.DEFAULT;
    }

    private static boolean hasItem(final RewardDrop reward) {
        return reward.itemType != LootItemKind.DEFAULT;
    }

}
