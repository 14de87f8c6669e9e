/*
 * Orders roster rows by descending event points, so RankingPanel can list its top players first.
 * Each comparison asks the panel for both players' stats again, which means a scan of all event
 * tasks for each.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class PowerComparator implements Comparator {
   private RankingPanel panel;

   PowerComparator(RankingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object first, Object second) {
      PlayerGuildRow firstMember = (PlayerGuildRow)first;
      PlayerGuildRow secondMember = (PlayerGuildRow)second;
      int[] firstStats = this.panel.statsFor(firstMember.player.info.userId);
      int firstSlot = SlotIndex.THIRD;
      // Index 2 of the statsFor array is the points total; index 0 is completed and index 1 is
      // assigned.
      int firstPoints = firstStats[2];
      int[] secondStats = this.panel.statsFor(secondMember.player.info.userId);
      int secondSlot = SlotIndex.THIRD;
      return secondStats[2] - firstPoints;
   }
}
