package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

final class NewestHeroOptions extends AbstractEnumRule {

    private RewardPredicates owner;

    NewestHeroOptions(RewardPredicates owner) {
        this.owner = owner;
    }

    /**
     * Returns the content's available, newest first, hero types as items.
     */
    @Override
    public final List run(GenerationContext context) {
        return toItems(ContentHelper.getContentStats().getAvailableHeroesNewestFirst());
    }

    /**
     * Adds one tally per available, newest first, hero type; mergeInto decides how it combines with existing entries of
     * the same name.
     */
    @Override
    public final void runInto(GenerationContext context, Map tallies) {
        for (UnitType unitType : ContentHelper.getContentStats().getAvailableHeroesNewestFirst()) {
            Tally tally = new Tally();
            tally.setName(unitType.name());
            Tally.mergeInto(tally, tallies);
        }
    }
}
