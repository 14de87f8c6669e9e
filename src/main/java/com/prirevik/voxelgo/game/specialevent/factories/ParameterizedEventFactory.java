/*
 * Supplies a new VisibilityRule built from the fixed integers 5 and 2 on every get call. Changing
 * them affects every rule made here.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.common.specialevent.rule.VisibilityRule;

public final class ParameterizedEventFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new VisibilityRule(5, 2);
   }
}
