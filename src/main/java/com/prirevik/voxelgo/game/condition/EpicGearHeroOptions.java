/*
 * Builds the set of hero types that are available in the current content and have a slot tier
 * other than DEFAULT in epic gear stats. It returns that set as items for a list, or merges one
 * tally per hero into a map. Both paths apply the same two filters to every unit type.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

final class EpicGearHeroOptions extends AbstractEnumRule {

    private RewardPredicates owner;

    EpicGearHeroOptions(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final List run(GenerationContext context) {
        // An EnumSet removes duplicates and iterates in enum declaration order, so the item order
        // does not depend on the order that getValues returns.
        EnumSet<UnitType> items = EnumSet.noneOf(UnitType.class);
        for (UnitType unitType : UnitType.getValues()) {
            if (ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                BaseIndex index = BaseIndex.ONE;
                // A hero whose slot tier lookup returns DEFAULT is left out, even when it is
                // available.
                if (EpicGearStats.getSlotTier(unitType) != HeroType.DEFAULT) {
                    items.add(unitType);
                }
            }
        }
        return toItems(items);
    }

    @Override
    public final void runInto(GenerationContext context, Map tallies) {
        for (UnitType unitType : UnitType.getValues()) {
            if (ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                BaseIndex index = BaseIndex.ONE;
                if (EpicGearStats.getSlotTier(unitType) != HeroType.DEFAULT) {
                    // Each tally carries only the unit name, and mergeInto combines it with any
                    // existing entry of that name.
                    Tally tally = new Tally();
                    tally.setName(unitType.name());
                    Tally.mergeInto(tally, tallies);
                }
            }
        }
    }
}
