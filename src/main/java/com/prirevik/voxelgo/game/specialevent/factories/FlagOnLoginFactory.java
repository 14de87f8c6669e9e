/*
 * Builds a new flag rule on each get call, tagged FLAG_USER_ON_LOGIN and given the AccountFlag
 * enum class as its only other argument.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.FlagRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class FlagOnLoginFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new FlagRule<>(EventType.FLAG_USER_ON_LOGIN, AccountFlag.class);
   }
}
