package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleFeature;

// Switch tables for the guild summary screen's listeners
final class GuildSummarySwitchMaps {
   /**
    * Sized by the BattleFeature count, one slot per code at code - 1, as EventSwitchListener reads
    * it: only the guild change that PlayerData reports as GUILD_WALL is mapped; every other slot
    * stays 0.
    */
   static final int[] eventType = new int[BattleFeature.values().length];

   /**
    * One slot per GuildStat ordinal, read by TabOptionProvider: the stats take the label cases 1 to
    * 10 in declaration order.
    */
   static final int[] guildStat = new int[GuildStat.values().length];

   static {
      eventType[BattleFeature.GUILD_WALL - 1] = 1;

      for(int i = 0; i < guildStat.length; ++i) {
         guildStat[i] = i + 1;
      }
   }
}
