package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains static methods that create auto formations.
 */
public final class FormationBuilder {
  private static Predicate<Hero> primaryPredicate = new TankRoleFilter();
  private static Predicate<Hero> secondaryPredicate = new SupportRoleFilter();
  private static Predicate<Hero> frontPredicate = new DamageRoleFilter();
  public static final Predicate<Hero> backPredicate = new BackRowFilter();
  public static final Predicate<Hero> anyPositionPredicate = new FrontRowFilter(); 
  public static final Comparator<Hero> priorityComparator = new UnitPriorityComparator();

  /**
   * Builds an auto formation (slot index to hero) for the given lineup type.
   */
  public static <T extends Hero> Map<Integer, T> buildFormation(final Player player, final RowLayout row, final LineupType lt, final Array<T> unfilteredList, final T campaignLeader, final T campaignFiller,
      final Object forDebugging, final int maxUnits) {
    // The copy lets heroes be added and removed without touching the caller's array.
    final Array<T> heroes = new Array<T>(unfilteredList);
    if (campaignLeader != null) {
      // For expeditions the leader is only added when its expedition limit is positive; every
      // other lineup always gets it.
      if (lt == LineupType.EXPEDITION) {
        if (campaignLeader.getStatMin(BattleMode.EXPEDITION) > 0) {
          heroes.add(campaignLeader);
        }
      } else {
        heroes.add(campaignLeader);
      }
    }

    // #0 Some LineupTypes exclude certain heroes
    //    For example there are heroes that cannot be entered into the crypt
    final Array<Hero> rejects = new Array<Hero>(heroes);
    switch (lt) {
      case CRYPT:
        for (Object hero : rejects.select(new CryptFilter(lt))) {
          heroes.removeValue((T)hero, false);
        }
        break;
      case EXPEDITION:
        for (Object hero : rejects.select(new ExpeditionFilter(lt))) {
          heroes.removeValue((T)hero, false);
        }
        break;
      case CASTLE_WAR_DEFENSE_1:
      case CASTLE_WAR_DEFENSE_2:
      case CASTLE_WAR_DEFENSE_3:
      case CASTLE_WAR_DEFENSE_4:
      case CASTLE_WAR_DEFENSE_5:
        for (Hero hero : rejects.select(new DuplicateSlotPredicate(lt, player))) {
          heroes.removeValue((T)hero, false);
        }
        break;
      case ROYAL_T_DEFENSE_1:
      case ROYAL_T_DEFENSE_2:
      case ROYAL_T_DEFENSE_3:
        for (Hero hero : rejects.select(new TeamUnitPredicate(lt, player))) {
          heroes.removeValue((T)hero, false);
        }
        break;
      case ROYAL_T_ATTACK_1:
      case ROYAL_T_ATTACK_2:
      case ROYAL_T_ATTACK_3:
        for (Hero hero : rejects.select(new EnemyUnitPredicate(lt, player))) {
          heroes.removeValue((T)hero, false);
        }
        break;
      default:
        break;
    }
    final BattleMode battleMode = GameModes.fromNetworkType(lt);
    if (battleMode != null) {
      final com.helpshift.util.ValueFilter modeFilter = GameModes.createFilter(battleMode);
      if (null != modeFilter) {
        for (Object hero : rejects.select(new ExcludedUnitFilter(modeFilter, lt))) {
          heroes.removeValue((T)hero, false);
        }
      }
    }

    // Returns an immutable empty map, so callers must not put into the result in this case.
    if (heroes.size == 0) {
      return Collections.emptyMap();
    }
    // #1 If an enabled hero of the campaign leader's unit type is in the list,
    //    keep only the stronger of the two (the listed hero wins ties).
    if (campaignLeader != null) {
      // Only the first enabled hero sharing the leader's unit type is compared; the loop stops
      // after one removal.
      for (int i = 0; i < heroes.size; ++i) {
        if (!heroes.get(i).isDormant() && heroes.get(i).getUnitType().equals(campaignLeader.getUnitType())) {
          if (heroes.get(i).getPower() < campaignLeader.getPower()) {
            heroes.removeValue(heroes.get(i), false);
          } else {
            heroes.removeValue(campaignLeader, false);
          }
          break;
        }
      }
    }
    // #2 sort by priority
    final Comparator<Hero> heroComparator = priorityComparator;
    heroes.sort(heroComparator);

    // #3 pick one primary hero, two front heroes and one secondary hero
    //    and place them; picked heroes are removed from the list
    final Map<Integer, T> heroPositions = new HashMap<Integer, T>();
    // Holds the remaining free slot counts, first for the front row and second for the back row;
    // pickHero decrements them as it takes heroes.
    final Pair<Integer, Integer> availableSlots = new Pair<Integer, Integer>(FormationUtil.getFrontSize(row), FormationUtil.getBackSize(row));

    // All four picks run before any placement, so each pick already sees the slot counts reduced
    // by the earlier ones.
    T selectedHero = pickHero(heroes, primaryPredicate, availableSlots, maxUnits, battleMode);
    T tempHero = pickHero(heroes, frontPredicate, availableSlots, maxUnits, battleMode);
    T tempHero2 = pickHero(heroes, frontPredicate, availableSlots, maxUnits, battleMode);
    T leftHero = pickHero(heroes, secondaryPredicate, availableSlots, maxUnits, battleMode);
    placeHero(selectedHero, heroPositions, row);
    placeHero(tempHero, heroPositions, row);
    placeHero(tempHero2, heroPositions, row);
    placeHero(leftHero, heroPositions, row);

    // #4 fill the remaining slots with the highest priority heroes
    // if no hero fits a slot use the filler hero
    while (availableSlots.getFirst() > 0) {
      // When no hero fits, one free front slot gets the filler hero and the count is reduced by
      // hand, which ends the loop once every front slot is used.
      leftHero = pickHero(heroes, anyPositionPredicate, availableSlots, maxUnits, battleMode);
      if (leftHero == null) {
        for (int i = 0; i < FormationUtil.getFrontSize(row); ++i) {
          if (!heroPositions.containsKey(i)) {
            heroPositions.put(i, campaignFiller);
            break;
          }
        }
        // A null campaignFiller still uses up the slot here; only the count is reduced, and the
        // map then holds a null value at that index.
        availableSlots.setFirst(availableSlots.getFirst() - 1);
      }
      placeHero(leftHero, heroPositions, row);
    }
    while (availableSlots.getSecond() > 0) {
      leftHero = pickHero(heroes, backPredicate, availableSlots, maxUnits, battleMode);
      if (leftHero == null) {
        // placeHero ignores a null filler, so the back slot may stay empty while its count still
        // drops.
        placeHero(campaignFiller, heroPositions, row);
        availableSlots.setSecond(availableSlots.getSecond() - 1);
      }
      placeHero(leftHero, heroPositions, row);
    }
    // #5 replace placed heroes with remaining ones when 90% of the remaining hero's power
    //    still exceeds the placed hero's power
    final Pair<Integer, Integer> nextAvailableSlots = new Pair<Integer, Integer>(FormationUtil.getFrontSize(row), FormationUtil.getBackSize(row));
    final int slotsInBot = FormationUtil.getFrontSize(row);
    int freeBotSlot = FormationUtil.getFrontSize(row) + FormationUtil.getBackSize(row);

    leftHero = pickHero(heroes, anyPositionPredicate, nextAvailableSlots, maxUnits, battleMode);
    for (int i = 0; i < slotsInBot; ++i) {
      if (!heroPositions.containsKey(i)) {
        // Stops at the first empty slot, so later slots are never considered for replacement.
        break;
      }
      // Example: a remaining hero of power 1000 scores 900, so it replaces only a placed hero
      // below 900.
      if (leftHero != null && leftHero.getPower() * 0.9f > heroPositions.get(i).getPower()) {
        heroPositions.put(i, leftHero);
        leftHero = pickHero(heroes, anyPositionPredicate, nextAvailableSlots, maxUnits, battleMode);
      }
    }
    leftHero = pickHero(heroes, backPredicate, nextAvailableSlots, maxUnits, battleMode);
    for (int j = slotsInBot; j < freeBotSlot; ++j) {
      if (!heroPositions.containsKey(j)) {
        break;
      }
      if (leftHero != null && leftHero.getPower() * 0.9f > heroPositions.get(j).getPower()) {
        heroPositions.put(j, leftHero);
        leftHero = pickHero(heroes, backPredicate, nextAvailableSlots, maxUnits, battleMode);
      }
    }
    return heroPositions;
  }

  //**** Utility methods

  /**
   * Removes and returns the first hero that matches the predicate, is available in the
   * battle mode and whose row still has a free slot; returns null if there is none.
   */
  private static <T extends Hero> T pickHero(final Array<T> heroes, final Predicate<? super T> predicate, final Pair<Integer, Integer> availableSlots, final int maxUnits, final BattleMode bm) {
    for (T hero : heroes.select((Predicate<T>) predicate)) {
      if (UnitStats.isAvailableForMode(bm, hero.getUnitType())) {
        BattleSide position = UnitStats.getClassInfo(hero.getUnitType());
        if (position == BattleSide.FRONT && availableSlots.getFirst() > 0) {
          heroes.removeValue(hero, false);
          availableSlots.setFirst(availableSlots.getFirst() - 1);
          // Once the list is down to maxUnits or fewer heroes it is emptied, so every later pick
          // returns null.
          clearIfFull(heroes, maxUnits);
          return hero;
        }
        if (position == BattleSide.BACK && availableSlots.getSecond() > 0) {
          heroes.removeValue(hero, false);
          availableSlots.setSecond(availableSlots.getSecond() - 1);
          clearIfFull(heroes, maxUnits);
          return hero;
        }
      }
    }
    return null;
  }

  /**
   * Empties the list when its size is at most maxUnits; with maxUnits 0 only an already empty list
   * is cleared.
   */
  private static <T extends Hero> void clearIfFull(final Array<T> heroes, final int maxUnits) {
    if (heroes.size <= maxUnits) {
      heroes.clear();
    }
  }

  /**
   * Puts a hero into the first free slot of its row: front heroes into the front slots,
   * all others into the back slots that follow them
   */
  private static <T extends Hero> void placeHero(final Hero hero, final Map<Integer, T> heroPositions, final RowLayout row) {
    // A null hero is ignored, so callers can pass a failed pick without checking it.
    if (hero == null) {
      return;
    }
    if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.FRONT) {
      for (int i = 0; i < FormationUtil.getFrontSize(row); ++i) {
        if (!heroPositions.containsKey(i)) {
          heroPositions.put(i, (T)hero);
          break;
        }
      }
    } else {
      // Back slots are numbered after the front slots, from frontSize up to frontSize plus
      // backSize minus one.
      int end = FormationUtil.getFrontSize(row) + FormationUtil.getBackSize(row);
      for (int j = FormationUtil.getFrontSize(row); j < end; ++j) {
        if (!heroPositions.containsKey(j)) {
          heroPositions.put(j, (T)hero);
          return;
        }
      }
    }
  }
}
