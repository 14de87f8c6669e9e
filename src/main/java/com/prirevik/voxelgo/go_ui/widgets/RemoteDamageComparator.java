package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.FactionBossType;

import java.util.Comparator;

/**
 * Orders boss types by descending total from remoteData. Totals are compared as longs so large gaps
 * keep their sign.
 */
final class RemoteDamageComparator implements Comparator {
   private RankingPanel panel;

   RemoteDamageComparator(RankingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object first, Object second) {
      FactionBossType firstBoss = (FactionBossType)first;
      FactionBossType secondBoss = (FactionBossType)second;
      return Long.compare(((Long)this.panel.remoteData.totalFactionScores.get(secondBoss)).longValue(), ((Long)this.panel.remoteData.totalFactionScores.get(firstBoss)).longValue());
   }
}
