/*
 * Orders reward drops with resource drops first, then item drops. Among resources, TEAM_XP comes
 * first and the rest follow by ascending ordinal; items are also ordered by ascending ordinal. A
 * drop counts as a resource unless its resourceType is DEFAULT, and as an item unless its itemType
 * is NONE.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

final class RewardOrderComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        RewardDrop leftDrop = (RewardDrop)left;
        RewardDrop rightDrop = (RewardDrop)right;
        boolean leftHasResource = hasResourceType(leftDrop);
        boolean rightHasResource = hasResourceType(rightDrop);
        boolean leftHasItem = hasItemType(leftDrop);
        boolean rightHasItem = hasItemType(rightDrop);
        if (leftHasResource && rightHasResource) {
            // TEAM_XP beats any other resource. Two TEAM_XP drops fall through to the ordinal
            // difference, which is 0.
            if (leftDrop.resourceType == ResourceType.TEAM_XP && rightDrop.resourceType != ResourceType.TEAM_XP)
                return -1;
            if (rightDrop.resourceType == ResourceType.TEAM_XP && leftDrop.resourceType != ResourceType.TEAM_XP)
                return 1;

            int leftOrdinal = leftDrop.resourceType.ordinal();
            int rightOrdinal = rightDrop.resourceType.ordinal();
            // Ordinals are small non-negative ints, so the subtraction cannot overflow. The lower
            // ordinal sorts first.
            return leftOrdinal - rightOrdinal;
        } else if (leftHasItem && rightHasItem) {
            int leftOrdinal = leftDrop.itemType.ordinal();
            int rightOrdinal = rightDrop.itemType.ordinal();
            return leftOrdinal - rightOrdinal;
        } else if (leftHasResource) {
            return -1;
        } else {
            return 1;
        }
    }

    private static boolean hasResourceType(RewardDrop drop) {
        // DEFAULT serves as the "no resource" marker.
        return drop.resourceType != ResourceType.DEFAULT;
    }

    private static boolean hasItemType(RewardDrop drop) {
        // NONE serves as the "no item" marker.
        return drop.itemType != LootItemKind.NONE;
    }
}
