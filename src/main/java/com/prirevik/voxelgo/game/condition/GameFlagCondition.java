/*
 * Labels every entity with "true" or "false" according to whether debug flags are enabled, passing
 * its filter to the base name set.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.combat.DebugFlags;

final class GameFlagCondition extends AbstractNameSet {

    private RewardPredicates owner;

    GameFlagCondition(RewardPredicates owner, SimpleDTVariable$Type filter) {
        super(filter);
        this.owner = owner;
    }

    @Override
    public final String label(Object entity) {
        // The entity is ignored, so all entities get the same label at a given moment.
        return Boolean.toString(DebugFlags.isEnabled());
    }
}
