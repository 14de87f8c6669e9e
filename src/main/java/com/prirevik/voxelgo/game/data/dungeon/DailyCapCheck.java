/*
 * Condition that checks a choice against the team's daily key limits. The choice value is read as
 * a ResourceType. A boss or epic dungeon key fails when DailyLimits reports no remaining uses on
 * that key's own counter; every other resource passes.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.condition.ExtraParamsBehavior;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DailyCapCheck extends ExtraParamsBehavior {
   private DungeonStatTable table;

   DailyCapCheck(DungeonStatTable table) {
      this.table = table;
   }

   // Dungeon keys fail once no daily uses remain for them; everything else passes.
   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      DungeonState state = (DungeonState) target;
      // A value that is not a ResourceType name falls back to DEFAULT, which matches neither case
      // and so passes.
      ResourceType resource = AdNetwork.tryValueOf(ResourceType.class, choice.getValue(), ResourceType.DEFAULT);
      Outcome outcome;
      switch(resource) {
      case DUNGEON_BOSS_KEY:
         // The check fails once no remaining uses are left.
         if(DailyLimits.getRemainingDailyUses(state.getTeam(), "boss_keys_obtained") <= 0) {
            outcome = Outcome.FAIL;
            return outcome;
         }
         break;
      // Epic keys use the "epic_keys_obtained" counter, separate from the one for boss keys, so
      // reaching one cap does not block the other key type.
      case DUNGEON_EPIC_KEY:
         if(DailyLimits.getRemainingDailyUses(state.getTeam(), "epic_keys_obtained") <= 0) {
            outcome = Outcome.FAIL;
            return outcome;
         }
      }

      outcome = Outcome.PASS;
      return outcome;
   }
}
