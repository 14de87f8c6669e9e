/*
 * Labels every entity with the shard id from shard stats, written as a decimal string. The default
 * names are "1" and "11".
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.content.ContentHelper;

import java.util.HashSet;
import java.util.Set;

final class LevelCapCondition extends AbstractNameSet {

    private RewardPredicates owner;

    LevelCapCondition(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    protected final Set<String> loadDefaultNames() {
        // Built anew on each call, so a caller that changes the returned set does not affect later
        // calls.
        Set<String> defaults = new HashSet<>();
        defaults.add(Integer.toString(1));
        defaults.add(Integer.toString(11));
        return defaults;
    }

    @Override
    public final String label(Object entity) {
        // The entity is ignored, so all entities on one shard get the same label.
        return Integer.toString(ContentHelper.getShardStats().getShardId());
    }
}
