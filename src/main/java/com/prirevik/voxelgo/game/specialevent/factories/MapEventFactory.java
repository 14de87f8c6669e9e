/*
 * Supplies a new IndividualRewards rule on each get call, built with no arguments and inferred
 * type arguments.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.IndividualRewards;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class MapEventFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new IndividualRewards<>();
   }
}
