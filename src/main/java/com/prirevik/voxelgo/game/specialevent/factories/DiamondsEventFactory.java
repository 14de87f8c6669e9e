/*
 * Builds a new diamond-bundle rule on each get call, given the ResourceType enum class and
 * DIAMONDS as the resource value.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.DiamondBundle;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class DiamondsEventFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new DiamondBundle<>(ResourceType.class, ResourceType.DIAMONDS);
   }
}
