/*
 * Matches a hero whose unit type already appears in another castle-defense lineup of the player
 * and may fill the lineup being built, so formation building can drop it.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;

final class DuplicateSlotPredicate implements Predicate<Hero> {
  private LineupType lineupType;
  private Player player;

  DuplicateSlotPredicate(LineupType lineupType, Player player) {
    this.lineupType = lineupType;
    this.player = player;
  }

  @Override
  public final boolean evaluate(Hero hero) {
    for (LineupType lineup : WarStats.getCastleDefenseTypes()) {
      // Skips the lineup being built, so its own entries never count as duplicates.
      if (lineup != this.lineupType) {
        Lineup warLineup = this.player.getLineup(lineup);
        // Lineups the player has not set are ignored; matching is by unit type.
        if (warLineup == null || !warLineup.heroes.contains(hero.getUnitType()) || !UnitStats.isAvailableFor(this.lineupType, hero.getUnitType())) continue;
        return true;
      }
    }
    return false;
  }
}
