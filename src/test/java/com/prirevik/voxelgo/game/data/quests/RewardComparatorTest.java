/*
 * Sorts a mixed list of resource and item drops with RewardComparator and checks the whole result,
 * then checks single compare calls. The helpers build drops that set only one kind field, so each
 * drop falls on one side of the resource–item split.
 */
package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Rewards are listed resources first, team XP leading them and the rest in resource order, then
 * items in item order.
 */
public class RewardComparatorTest {

    @Test
    public void teamXpLeadsTheResourcesAndItemsFollow() {
        final RewardDrop item70 = item(70);
        final RewardDrop item8 = item(8);
        final RewardDrop gold = resource(ResourceType.GOLD);
        final RewardDrop teamXp = resource(ResourceType.TEAM_XP);
        final RewardDrop diamonds = resource(ResourceType.DIAMONDS);
        // The input interleaves items and resources, so every drop has to move; for example item70
        // starts first and must end last.
        final List<RewardDrop> rewards = new ArrayList<>(Arrays.asList(item70, gold, item8, teamXp, diamonds));
        Collections.sort(rewards, new RewardComparator());
        assertEquals(Arrays.asList(teamXp, diamonds, gold, item8, item70), rewards);

        final RewardComparator order = new RewardComparator();
        // Two separate drops of the same resource compare as 0, so equality here depends on the
        // type and not on object identity.
        assertEquals(0, order.compare(teamXp, resource(ResourceType.TEAM_XP)));
        // Asserts exactly 1, not just any positive value, for a drop that orders later.
        assertEquals(1, order.compare(gold, teamXp));
        assertEquals(1, order.compare(item8, gold));
    }

    private static RewardDrop resource(final ResourceType type) {
        final RewardDrop drop = new RewardDrop();
        drop.resourceType = type;
        drop.quantity = 5;
        return drop;
    }

    /**
     * Builds an item drop from a raw value through findByValue, leaving resourceType unset; values
     * 8 and 70 sort in that order.
     */
    private static RewardDrop item(final int ordinal) {
        final RewardDrop drop = new RewardDrop();
        drop.itemType = LootItemKind.findByValue(ordinal);
        drop.quantity = 1;
        return drop;
    }
}
