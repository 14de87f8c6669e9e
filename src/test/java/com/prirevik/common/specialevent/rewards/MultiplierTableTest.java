package com.prirevik.common.specialevent.rewards;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Special event reward multipliers: tiers applied to the same item stack, an item is looked up
 * under the default resource, a resource under the default item, the secondary (currency) table
 * is the fallback, a missing filter means everything, no entry means 1, and discounts on a
 * resource or a currency stack as item ones do.
 */
public class MultiplierTableTest {

    private static final Set<LootItemKind> NO_ITEMS = Collections.emptySet();
    private static final Set<ResourceType> NONE = Collections.emptySet();

    @Test
    public void multipliersStackAndAreLookedUpInOrder() {
        final LootItemKind spray = LootItemKind.cachedValues()[2500];
        final LootItemKind other = LootItemKind.cachedValues()[2501];
        final MultiplierTable<LootItemKind, ResourceType> table =
                new MultiplierTable<>(LootItemKind.DEFAULT, ResourceType.DEFAULT);
        table.apply(new TierMultiplier(1.5, 1), Collections.singleton(spray), NONE, NONE);
        table.apply(new TierMultiplier(2.0, 2), Collections.singleton(spray), NONE, NONE);
        table.apply(new TierMultiplier(0.5, 1), NO_ITEMS, Collections.singleton(ResourceType.GOLD), NONE);
        table.apply(new TierMultiplier(0.8, 1), NO_ITEMS, NONE, Collections.singleton(ResourceType.DIAMONDS));

        assertEquals(3.0, table.getMultiplier(spray, ResourceType.DEFAULT, ResourceType.DEFAULT), 1e-9);
        assertEquals(1.0, table.getMultiplier(other, ResourceType.DEFAULT, ResourceType.DEFAULT), 1e-9);
        assertEquals(0.5, table.getMultiplier(LootItemKind.DEFAULT, ResourceType.GOLD, ResourceType.GOLD), 1e-9);
        assertEquals(1.0, table.getMultiplier(LootItemKind.DEFAULT, ResourceType.STAMINA, ResourceType.STAMINA), 1e-9);
        assertEquals(0.8, table.getMultiplier(spray, ResourceType.DIAMONDS, ResourceType.DIAMONDS), 1e-9);

        final MultiplierTable<LootItemKind, ResourceType> all =
                new MultiplierTable<>(LootItemKind.DEFAULT, ResourceType.DEFAULT);
        all.apply(new TierMultiplier(0.9, 1), null, null, null);
        assertEquals(0.9, all.getMultiplier(spray, ResourceType.DEFAULT, ResourceType.DEFAULT), 1e-9);
        assertEquals(0.9, all.getMultiplier(LootItemKind.DEFAULT, ResourceType.GOLD, ResourceType.GOLD), 1e-9);
        assertEquals(0.9, all.getMultiplier(spray, ResourceType.GOLD, ResourceType.GOLD), 1e-9);
    }

    @Test
    public void resourceAndCurrencyMultipliersStackLikeItemOnes() {
        // Two discount rules on the same merchant, or one registered twice, multiply in one table.
        final LootItemKind spray = LootItemKind.cachedValues()[2500];
        final MultiplierTable<LootItemKind, ResourceType> table =
                new MultiplierTable<>(LootItemKind.DEFAULT, ResourceType.DEFAULT);
        table.apply(new TierMultiplier(0.5, 1), NO_ITEMS, Collections.singleton(ResourceType.GOLD),
                Collections.singleton(ResourceType.DIAMONDS));
        table.apply(new TierMultiplier(0.8, 2), NO_ITEMS, Collections.singleton(ResourceType.GOLD),
                Collections.singleton(ResourceType.DIAMONDS));

        assertEquals(0.4, table.getMultiplier(LootItemKind.DEFAULT, ResourceType.GOLD, ResourceType.GOLD), 1e-9);
        assertEquals(0.4, table.getMultiplier(spray, ResourceType.DIAMONDS, ResourceType.DIAMONDS), 1e-9);
    }
}
