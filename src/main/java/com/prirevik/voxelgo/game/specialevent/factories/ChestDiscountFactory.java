/*
 * Builds a new chest-discount rule on each get call, tagged with the CHEST_DISCOUNT event type and
 * given the RewardSource enum class.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.ChestDiscountRule;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.RewardSource;

public final class ChestDiscountFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new ChestDiscountRule<>(EventType.CHEST_DISCOUNT, RewardSource.class);
   }
}
