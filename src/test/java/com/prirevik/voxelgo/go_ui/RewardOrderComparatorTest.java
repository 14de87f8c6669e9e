package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * Reward lists: resource drops come before item drops, team XP leads the resources although it
 * stands after gold in the enum, the other resources follow enum order and items their kind's order.
 */
public class RewardOrderComparatorTest {

    private static RewardDrop resource(final ResourceType type) {
        final RewardDrop drop = new RewardDrop();
        drop.resourceType = type;
        return drop;
    }

    private static RewardDrop item(final LootItemKind kind) {
        final RewardDrop drop = new RewardDrop();
        drop.itemType = kind;
        return drop;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resourcesLeadWithTeamXpAndItemsFollowInKindOrder() {
        assertTrue(ResourceType.GOLD.ordinal() < ResourceType.TEAM_XP.ordinal());
        assertTrue(LootItemKind.messageType6.ordinal() < LootItemKind.messageType20.ordinal());
        final RewardDrop laterItem = item(LootItemKind.messageType20);
        final RewardDrop stamina = resource(ResourceType.STAMINA);
        final RewardDrop earlierItem = item(LootItemKind.messageType6);
        final RewardDrop gold = resource(ResourceType.GOLD);
        final RewardDrop teamXp = resource(ResourceType.TEAM_XP);

        final List<RewardDrop> drops = new ArrayList<RewardDrop>(
                Arrays.asList(laterItem, stamina, earlierItem, gold, teamXp));
        Collections.sort(drops, new RewardOrderComparator());

        assertEquals(Arrays.asList(teamXp, gold, stamina, earlierItem, laterItem), drops);
    }
}
