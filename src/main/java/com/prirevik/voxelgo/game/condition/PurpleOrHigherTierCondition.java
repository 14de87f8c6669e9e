/*
 * Labels every entity "true" when the content's highest rarity tier is PURPLE_1 or later, and
 * "false" otherwise.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class PurpleOrHigherTierCondition extends AbstractNameSet {

    private RewardPredicates owner;

    PurpleOrHigherTierCondition(RewardPredicates owner, SimpleDTVariable$Type filter) {
        super(filter);
        this.owner = owner;
    }

    @Override
    public final String label(Object entity) {
        // The comparison uses ordinals, so it depends on the declaration order of RarityTier. A
        // maximum declared after PURPLE_1 gives "true".
        return Boolean.toString(ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.PURPLE_1.ordinal());
    }
}
