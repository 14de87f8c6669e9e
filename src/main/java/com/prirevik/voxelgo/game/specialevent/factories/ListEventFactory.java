/*
 * Supplies a new PushNotificationsDisplay as the event rule on each get call, constructed with no
 * arguments.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.PushNotificationsDisplay;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class ListEventFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new PushNotificationsDisplay();
   }
}
