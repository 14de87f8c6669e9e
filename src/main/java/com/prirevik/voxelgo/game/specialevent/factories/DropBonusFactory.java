/*
 * Builds a new drop-bonus rule on each get call, tagged DROP_BONUS and keyed by the BattleMode
 * enum class. Each rule receives its own freshly created EventItemInfo, so no two rules from here
 * share one.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.DropBonus;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventItemInfo;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DropBonusFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new DropBonus<>(EventType.DROP_BONUS, BattleMode.class, new EventItemInfo());
   }
}
