/*
 * Supplies a new rule instance on every get call, built through its no-argument generic
 * constructor with inferred type arguments.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.AmazonMomentRule;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class GenericEventFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new AmazonMomentRule<>();
   }
}
