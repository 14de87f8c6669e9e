package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.FactionBossType;

import java.util.Comparator;

/**
 * Orders boss types by descending total from remoteData. Narrowing the long difference to int can
 * overflow and flip the sign on large gaps.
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
      long difference = ((Long)this.panel.remoteData.totalFactionScores.get(secondBoss)).longValue() - ((Long)this.panel.remoteData.totalFactionScores.get(firstBoss)).longValue();
      return (int)difference;
   }
}
