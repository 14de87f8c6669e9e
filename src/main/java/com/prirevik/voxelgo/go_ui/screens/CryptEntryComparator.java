/*
 * Orders crypt opponents for display: opponents with a living defense come first, and empty
 * defenses go last.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;

import java.util.Comparator;

final class CryptEntryComparator implements Comparator {

   @Override
   public final int compare(Object first, Object second) {
      CryptOpponentSummary firstEntry = (CryptOpponentSummary)first;
      CryptOpponentSummary secondEntry = (CryptOpponentSummary)second;
      boolean firstEmpty = CryptBattles.isEmptyDefense(firstEntry);
      boolean secondEmpty = CryptBattles.isEmptyDefense(secondEntry);
      // Mixed pairs return 1 when the first is empty, which pushes empty defenses down. Otherwise
      // ranks sort ascending, so rank 2 comes before rank 5; Integer.compare avoids subtraction
      // overflow.
      return firstEmpty != secondEmpty?(firstEmpty?1:-1):Integer.compare(firstEntry.rank, secondEntry.rank);
   }
}
