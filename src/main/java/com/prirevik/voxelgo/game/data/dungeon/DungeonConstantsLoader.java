package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Stores the parsed constants for one dungeon type in DungeonStats.constants, so each BattleMode
 * keeps its own set.
 */
final class DungeonConstantsLoader extends VGOConstantStats {
   private BattleMode dungeonType;

   DungeonConstantsLoader(String name, Class type, BattleMode dungeonType) {
      super(name, type);
      this.dungeonType = dungeonType;
   }

   @Override
   protected final void onStatsLoaded(Object value) {
      DungeonStats$Constants constants = (DungeonStats$Constants) value;
      // A later load for the same dungeon type replaces the earlier constants.
      DungeonStats.constants.put(this.dungeonType, constants);
   }
}
