package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;

/**
 * Puts the heroes that the challenge mode's hero filter accepts ahead of the rest; heroes on the
 * same side of the filter are ordered by team power.
 */
final class ChallengeEligibleFirstComparator implements Comparator<Hero> {
   private final com.helpshift.util.ValueFilter<Hero> filter;

   ChallengeEligibleFirstComparator(BattleMode mode) {
      this.filter = GameModes.createFilter(mode);
   }

   public final int compare(Hero left, Hero right) {
      boolean leftEligible = this.filter.accepts(left);
      boolean rightEligible = this.filter.accepts(right);
      if (leftEligible != rightEligible) {
         return leftEligible ? -1 : 1;
      }
      return UnitSortOrders.byTeamPower.compare(left, right);
   }
}
