package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Stores the parsed constants for one dungeon type in DungeonStats.constants, so each BattleMode
 * keeps its own set.
 */
final class DungeonConstantsLoader extends VGOConstantStats {
   /**
    * The mode of the loader under construction: VGOConstantStats' constructor loads the file and
    * calls onStatsLoaded before this.dungeonType is set.
    */
   private static BattleMode building;
   private BattleMode dungeonType;

   DungeonConstantsLoader(String name, Class type, BattleMode dungeonType) {
      super(hold(name, dungeonType), type);
      building = null;
      this.dungeonType = dungeonType;
   }

   private static String hold(String name, BattleMode dungeonType) {
      building = dungeonType;
      return name;
   }

   @Override
   protected final void onStatsLoaded(Object value) {
      DungeonStats$Constants constants = (DungeonStats$Constants) value;
      // A later load for the same dungeon type replaces the earlier constants.
      DungeonStats.constants.put(this.dungeonType != null ? this.dungeonType : building, constants);
   }
}
