/*
 * Condition table for one dungeon type. It registers six named dungeon conditions, each holding a
 * back-reference to this table so that ClampedDepthStat and DungeonTypeStat can read dungeonType.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.condition.TeamConditions;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class DungeonStatTable<C extends DungeonState> extends TeamConditions<C> {
   /**
    * Package-private so the conditions registered in this package can read it.
    */
   BattleMode dungeonType;

   public DungeonStatTable(BattleMode dungeonType, Class<? extends Enum<?>> enumType, String... names) {
      super(enumType, names);
      this.dungeonType = dungeonType;
      this.register("Depth", new DepthStat(this, SimpleDTVariable$Type.INTEGER));
      this.register("ClampedDepth", new ClampedDepthStat(this));
      this.register("DungeonType", new DungeonTypeStat(this));
      this.register("DepthTest", new DepthTestStat(this));
      this.register("IsBossFloor", new BossFloorStat(this, SimpleDTVariable$Type.BOOLEAN));
      this.register("AtDailyCap", new DailyCapCheck(this));
   }
}
