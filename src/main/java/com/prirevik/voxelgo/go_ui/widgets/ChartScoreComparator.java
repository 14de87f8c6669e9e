package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Comparator;

/**
 * Orders event keys by descending score in guildData. The long scores are compared directly,
 * so widely differing scores still order correctly.
 */
final class ChartScoreComparator implements Comparator {
   private RankingPanel panel;

   ChartScoreComparator(RankingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object first, Object second) {
      Long firstKey = (Long)first;
      Long secondKey = (Long)second;
      long difference = Long.compare(((Long)this.panel.guildData.factionScores.get(secondKey)).longValue(), ((Long)this.panel.guildData.factionScores.get(firstKey)).longValue());
      return (int)difference;
   }
}
