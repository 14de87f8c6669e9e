/*
 * Orders war summaries so unfinished wars come first and ended wars run from the latest end time
 * to the earliest. Two unfinished wars compare as equal.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

import java.util.Comparator;

final class EntryRecencyComparator implements Comparator {
   private WarSparChooserScreen screen;

   EntryRecencyComparator(WarSparChooserScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int compare(Object first, Object second) {
      WarSummaryMessage firstWar = (WarSummaryMessage)first;
      WarSummaryMessage secondWar = (WarSummaryMessage)second;
      // Ended wars compare end times in reverse: ends of 500 and 900 give Long.compare(900, 500) >
      // 0 when the first war ended at 500, so the 900 war sorts ahead.
      return !firstWar.ended && !secondWar.ended?0:(!firstWar.ended?-1:(!secondWar.ended?1:Long.compare(secondWar.endTime, firstWar.endTime)));
   }
}
