/*
 * Builds a new modes-open rule on each get call, tagged with the MODES_OPEN event type and given
 * the BattleMode enum class.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.ModesOpenRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class ModesOpenFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new ModesOpenRule<>(EventType.MODES_OPEN, BattleMode.class);
   }
}
