/*
 * Orders guild event rows by descending score, so the highest-scoring guild sorts first;
 * RankingPanel sorts its top-guilds list with it before numbering the rows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.GuildFactionEventData;

import java.util.Comparator;

final class GuildRankComparator implements Comparator {
   private RankingPanel panel;

   GuildRankComparator(RankingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object first, Object second) {
      GuildFactionEventData firstGuild = (GuildFactionEventData)first;
      GuildFactionEventData secondGuild = (GuildFactionEventData)second;
      return secondGuild.score - firstGuild.score;
   }
}
