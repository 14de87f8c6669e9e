/*
 * Labels any value "true" or "false" according to whether the content's highest rarity reaches
 * ORANGE. The value itself is not used.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class OrangeTierRule extends AbstractNameSet {
   private RewardPredicates context;

   OrangeTierRule(RewardPredicates predicates, SimpleDTVariable$Type filter) {
      super(filter);
      this.context = predicates;
   }

   public final String label(Object value) {
      // Compares ordinals, so any tier declared after ORANGE also counts as reaching it.
      boolean orangeOrHigher = ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.ORANGE.ordinal();
      return Boolean.toString(orangeOrHigher);
   }
}
