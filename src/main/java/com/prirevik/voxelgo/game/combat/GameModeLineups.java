package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;

/** Contains helper methods for dealing with lineups + battle modes */
public abstract class GameModeLineups {

  /**
   * Converts a {@link BattleMode} and {@link UnitType} into the proper lineup enum
   * @param battleMode The mode to convert
   * @param bossType The boss type, only switched on for {@link BattleMode#DUNGEON_BOSS}
   * @return The lineup type to use
   */
  public static LineupType toLineupMode( BattleMode battleMode, UnitType bossType ) {
    LineupType attempt;
    // Only DUNGEON_EPIC and DUNGEON_BOSS are mapped explicitly; every other mode falls back to a
    // lookup by name.
    switch ( battleMode ) {
      case DUNGEON_EPIC:
        attempt = LineupType.DUNGEON_EPIC;
        break;
      case DUNGEON_BOSS:
      {
        LineupType bossLineup = LineupType.DEFAULT;
        switch ( bossType ) {
          case BOSS_POISON_MAGE:
            {
              bossLineup = LineupType.POISON_MAGE_BOSS_DUNGEON;
              break;
            }
          case BOSS_WRAITH:
            {
              bossLineup = LineupType.WRAITH_BOSS_DUNGEON;
              break;
            }
          case BOSS_DRAGON_HEIR:
            {
              bossLineup = LineupType.DRAGON_HEIR_BOSS_DUNGEON;
              break;
            }
          default:
            break;
        }
        // Unknown boss types end up with the default lineup
        attempt = bossLineup;
        break;
      }
      default:
        LineupType def = LineupType.DEFAULT;
        // Looks for a LineupType whose name equals the battle mode's name. When no constant
        // matches, the same def instance comes back, and the identity check below relies on that.
        attempt = AdNetwork.tryValueOf( LineupType.class, battleMode.name().toString(), def );
        if ( attempt == def ) {
          System.out.println( "Game mode was not found! Retruning defeault lineup..." );
        }
        break;
    }
    return attempt;
  }

  /**
   * Get the player's team lineup for the given mode and boss type.
   * @see #toLineupMode(BattleMode, UnitType)
   */
  public static Array<UnitData> getLineupUnits( BattleMode battleMode, UnitType bossType, Player player ) {
    LineupType lineupType = toLineupMode( battleMode, bossType );

    // Get the proper lineup
    Lineup lineup = player.getLineup( lineupType );

    Array<UnitData> result = new Array<>();

    // Each hero entry is resolved through the player, and the result keeps the lineup's order.
    for ( UnitType type : lineup.heroes ) {
      result.add( (UnitData) player.getHero( type ) );
    }

    return result;
  }

  /** Remove heroes that cannot be played in the current {@link BattleMode} */
  public static Array<UnitData> filterAvailableUnits( BattleMode mode, Iterable<UnitData> units ) {
    Array<UnitData> result = new Array<>();
    for ( UnitData u : units ) {
      // Null units are dropped, so the result can be shorter than the input.
      if ( u == null ) {
        continue;
      }

      int restriction = u.getStatMin( mode );
      // A unit is kept only when its minimum for this mode is exactly 0. Any other value, negative
      // included, excludes it.
      if ( restriction == 0 ) {
        result.add( u );
      }
    }
    return result;
  }

}
