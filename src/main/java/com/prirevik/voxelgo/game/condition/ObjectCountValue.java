package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

/**
 * Exposes the team's shard id as a decimal string for name-set matching.
 */
final class ObjectCountValue extends AbstractNameSet {
    private TeamConditions owner;

    ObjectCountValue(TeamConditions owner, SimpleDTVariable$Type filter) {
        super(filter);
        this.owner = owner;
    }

    @Override
    public final String label(Object context) {
        return Integer.toString(((ConditionContext)context).getTeam().getShardId());
    }
}
