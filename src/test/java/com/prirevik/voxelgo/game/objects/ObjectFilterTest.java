/*
 * Sets the filter's three kind fields one by one, checking which single-kind query holds after
 * each step, then turns a filter into a RewardDrop at several ranks. The fields are set directly,
 * and each field's DEFAULT value is what counts as unset.
 */
package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import org.junit.Test;

/**
 * A reward filter: it names only an item kind, only a resource or only a shard when exactly that
 * one field is set, and turns into the reward drop the screens show, with a positive rank as one
 * piece and the shard count unknown.
 */
public class ObjectFilterTest {

    @Test
    public void exactlyOneSetFieldDecidesWhichKindTheFilterNames() {
        final ObjectFilter filter = new ObjectFilter();
        // On a new filter all three queries are false, so every field starts out unset.
        assertFalse(filter.isTargetTypeOnly());
        assertFalse(filter.isTeamTypeOnly());
        assertFalse(filter.isModeTypeOnly());

        // NONE counts as a set item kind; only DEFAULT counts as unset.
        filter.targetType = LootItemKind.NONE;
        assertTrue(filter.isTargetTypeOnly());
        assertFalse(filter.isTeamTypeOnly());
        assertFalse(filter.isModeTypeOnly());

        // With both an item kind and a resource set, neither of those queries holds.
        filter.teamType = ResourceType.DIAMONDS;
        assertFalse(filter.isTargetTypeOnly());
        assertFalse(filter.isTeamTypeOnly());

        // Setting the item kind back to DEFAULT unsets it, leaving only the resource.
        filter.targetType = LootItemKind.DEFAULT;
        assertTrue(filter.isTeamTypeOnly());
        filter.modeType = EmberShardType.SILVER;
        assertFalse(filter.isTeamTypeOnly());
        assertFalse(filter.isModeTypeOnly());

        // With the resource back at DEFAULT, the shard type is the only field left set.
        filter.teamType = ResourceType.DEFAULT;
        assertTrue(filter.isModeTypeOnly());
        assertFalse(filter.isTargetTypeOnly());
    }

    @Test
    public void becomesTheDropItNamesWithAPositiveRankAsOnePiece() {
        final ObjectFilter filter = new ObjectFilter();
        // Every field is copied into the drop as is, even UNSET, with no check of which ones are
        // set.
        filter.targetType = LootItemKind.UNSET;
        filter.teamType = ResourceType.FREE_DIAMONDS;
        filter.modeType = EmberShardType.MITHRIL;
        filter.rank = 7;
        final RewardDrop drop = filter.toMessage();
        assertSame(LootItemKind.UNSET, drop.itemType);
        assertSame(ResourceType.FREE_DIAMONDS, drop.resourceType);
        assertSame(EmberShardType.MITHRIL, drop.emberShardData.type);
        assertEquals(1, drop.quantity);
        // The shard's account level snapshot comes out as -1 for unknown.
        assertEquals(-1, drop.emberShardData.accountLevelSnapshot);

        // A rank of 0 or a negative rank gives quantity 0; any positive rank, such as 7, gives 1.
        filter.rank = 0;
        assertEquals(0, filter.toMessage().quantity);
        filter.rank = -3;
        assertEquals(0, filter.toMessage().quantity);
    }
}
