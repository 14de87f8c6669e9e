/*
 * Builds a new misc-discount rule on each get call, tagged MISC_DISCOUNT and given the
 * EventBonusType enum class, which the misc-bonus factory also uses.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.MiscDiscountRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventBonusType;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class MiscDiscountFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new MiscDiscountRule<>(EventType.MISC_DISCOUNT, EventBonusType.class);
   }
}
