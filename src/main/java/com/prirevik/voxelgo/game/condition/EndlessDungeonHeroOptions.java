package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

final class EndlessDungeonHeroOptions extends AbstractEnumRule {

    private RewardPredicates owner;

    EndlessDungeonHeroOptions(RewardPredicates owner) {
        this.owner = owner;
    }

    /**
     * Returns the content's endless dungeon hero types as items.
     */
    @Override
    public final List run(GenerationContext context) {
        return toItems(ContentHelper.getContentStats().getEndlessDungeonHeroes());
    }

    /**
     * Adds one tally per endless dungeon hero type; mergeInto decides how it combines with existing entries of
     * the same name.
     */
    @Override
    public final void runInto(GenerationContext context, Map tallies) {
        for (UnitType unitType : ContentHelper.getContentStats().getEndlessDungeonHeroes()) {
            Tally tally = new Tally();
            tally.setName(unitType.name());
            Tally.mergeInto(tally, tallies);
        }
    }
}
