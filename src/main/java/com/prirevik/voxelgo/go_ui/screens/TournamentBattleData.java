/*
 * Gives the tournament result dialog read access to the battle screen's teams, stats and units.
 * The four unit lookups match a BattleUnit by identity of its UnitData (==, not equals) and return
 * 0 when nothing matches, so a unit missing from the searched collection reads as zero health and
 * zero max HP. The round lookups search only the screen's roundUnits. The team lookups walk every
 * group in unitGroups and stop at the first match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Iterator;

final class TournamentBattleData implements BattleStatsSource {
   private RoyalTournamentBattleScreen screen;

   TournamentBattleData(RoyalTournamentBattleScreen screen) {
      this.screen = screen;
   }

   @Override
   public final Array<Formation> getDefenderTeams() {
      // The screen's own arrays are returned, not copies, so changes made through them reach the
      // screen.
      return this.screen.defenderTeams;
   }

   @Override
   public final Array<BattleStats> getBattleStats() {
      return this.screen.battleStats;
   }

   @Override
   public final Array<Formation> getAttackerTeams() {
      return this.screen.attackerTeams;
   }

   @Override
   public final float getRoundUnitHealth(UnitData heroData) {
      // Health is read at call time, so the value reflects the unit's state when the dialog asks,
      // not when the round ended.
      for(BattleUnit allBattleUnit : this.screen.roundUnits) {
         if(allBattleUnit.getUnitInfo() == heroData) {
            return allBattleUnit.getHealth();
         }
      }

      return 0.0F;
   }

   @Override
   public final float getRoundUnitMaxHp(UnitData heroData) {
      for(BattleUnit allBattleUnit : this.screen.roundUnits) {
         if(allBattleUnit.getUnitInfo() == heroData) {
            return allBattleUnit.getMaxHP();
         }
      }

      return 0.0F;
   }

   @Override
   public final float getTeamUnitHealth(UnitData heroData) {
      // The first group containing the unit wins; later groups are never checked.
      Iterator<Array<BattleUnit>> teamIterator = this.screen.unitGroups.iterator();

      while(teamIterator.hasNext()) {
         for(BattleUnit allBattleUnit : teamIterator.next()) {
            if(allBattleUnit.getUnitInfo() == heroData) {
               return allBattleUnit.getHealth();
            }
         }
      }

      return 0.0F;
   }

   @Override
   public final float getTeamUnitMaxHp(UnitData heroData) {
      Iterator<Array<BattleUnit>> teamIterator = this.screen.unitGroups.iterator();

      while(teamIterator.hasNext()) {
         for(BattleUnit allBattleUnit : teamIterator.next()) {
            if(allBattleUnit.getUnitInfo() == heroData) {
               return allBattleUnit.getMaxHP();
            }
         }
      }

      return 0.0F;
   }
}
