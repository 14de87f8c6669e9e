/*
 * Sorts guild tier rows for the ranking screen. The player's own guild goes first, and every other
 * pair is passed to the screen's rank comparator.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.network.messages.GuildWarTierRow;

import java.util.Comparator;

final class TeamSortComparator implements Comparator {
   private WarRankingScreen screen;

   TeamSortComparator(WarRankingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int compare(Object first, Object second) {
      GuildWarTierRow firstRow = (GuildWarTierRow)first;
      GuildWarTierRow secondRow = (GuildWarTierRow)second;
      // the player's own guild always sorts to the top
      if(firstRow.guildInfo.guildID == this.screen.player.getGuildId()) {
         return -1;
      } else if(secondRow.guildInfo.guildID == this.screen.player.getGuildId()) {
         return 1;
      } else {
         return this.screen.rankComparator.compare(firstRow, secondRow);
      }
   }
}
