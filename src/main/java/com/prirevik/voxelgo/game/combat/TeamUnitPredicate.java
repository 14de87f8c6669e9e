/*
 * Matches a hero whose unit type is in the lineup of any defense slot other than this predicate's
 * own team, as long as that unit type is available to the team. The team and board are fixed when
 * the predicate is built.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;

final class TeamUnitPredicate implements Predicate<Hero> {
   private LineupType team;
   private Player board;

   TeamUnitPredicate(LineupType team, Player board) {
      this.team = team;
      this.board = board;
   }

   public final boolean evaluate(Hero hero) {
      // The team's own slot is skipped, so a hero found only in its own lineup does not match. A
      // slot with no lineup is passed over.
      for(LineupType lineupType : RoyalTournament.getDefenseIds()) {
         if(lineupType != this.team) {
            Lineup lineup = this.board.getLineup(lineupType);
            if(lineup != null && lineup.heroes.contains(hero.getUnitType()) && UnitStats.isAvailableFor(this.team, hero.getUnitType())) {
               return true;
            }
         }
      }

      return false;
   }
}
