/*
 * Condition that passes when its first parameter names the same BattleMode as the table's dungeon
 * type. validate reports an unknown name or any extra parameters. Both collect methods return
 * UNKNOWN.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.Typed;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.List;
import java.util.Map;

final class DungeonTypeStat implements Evaluator {
   private DungeonStatTable table;

   DungeonTypeStat(DungeonStatTable table) {
      this.table = table;
   }

   @Override
   public final Outcome matches(Typed target, EvalContext context) {
      BattleMode mode = BattleMode.DEFAULT;
      String[] params = context.getParams();
      // With no parameters, or with a name that is not a BattleMode, the mode stays DEFAULT. The
      // check then passes only when the table's dungeonType is DEFAULT.
      if(params != null && params.length > 0) {
         mode = (BattleMode)AdNetwork.tryValueOf(BattleMode.class, params[0], BattleMode.DEFAULT);
      }

      return Outcome.fromBoolean(mode == this.table.dungeonType);
   }

   @Override
   public final void validate(String[] params, Environment2 report) {
      // Unlike matches, this check uses no DEFAULT fallback: a null result means the name is
      // unknown, and that is reported as an error.
      if(AdNetwork.tryValueOf(BattleMode.class, params[0], null) == null) {
         report.error("Parameter #1 needs to be an GameMode dungeon enumeration name.");
      }

      if(params.length > 1) {
         report.error("Extra parameters in DungeonType");
      }

   }

   @Override
   public final Outcome collectInto(Typed target, EvalContext context, Map weights) {
      return Outcome.UNKNOWN;
   }

   @Override
   public final Outcome collect(Typed target, EvalContext context, List choices) {
      return Outcome.UNKNOWN;
   }
}
