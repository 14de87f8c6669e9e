/*
 * Supplies the increased-chances event rule and also serves as that rule's enum lookup. get hands
 * this object to the rule, so configured mode strings can be turned into BattleMode constants
 * through parse.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.game.EnumLookup;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.IncreasedChancesOffer;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class BattleModeIncreasedChancesFactory implements RuleProvider, EnumLookup {
   @Override
   public final EventRule get() {
      // Passes this instance as the lookup, so each rule made here parses mode keys with the
      // switch below. A new rule is built on every call.
      return new IncreasedChancesOffer<>(EventType.INCREASED_CHANCES, this);
   }

   @Override
   public Enum parse(String string) {
      BattleMode mode;
      // Matching is exact and case-sensitive, and keys differ from constant names:
      // "expedition_reset" gives EXPEDITION and "challenges_magic" gives CHALLENGES_MAGIC_DAMAGE.
      // A null string throws NullPointerException in the switch.
      switch(string) {
      case "battle_arena_attack":
         mode = BattleMode.BATTLE_ARENA;
         break;
      case "mountain_caves":
         mode = BattleMode.MOUNTAIN_CAVES;
         break;
      case "mountain_summit":
         mode = BattleMode.MOUNTAIN_SUMMIT;
         break;
      case "challenges_finesse":
         mode = BattleMode.CHALLENGES_FINESSE;
         break;
      case "challenges_focus":
         mode = BattleMode.CHALLENGES_FOCUS;
         break;
      case "challenges_fury":
         mode = BattleMode.CHALLENGES_FURY;
         break;
      case "expedition_reset":
         mode = BattleMode.EXPEDITION;
         break;
      case "challenges_magic":
         mode = BattleMode.CHALLENGES_MAGIC_DAMAGE;
         break;
      case "challenges_physical":
         mode = BattleMode.CHALLENGES_PHYSICAL_DAMAGE;
         break;
      default:
         // Unknown keys yield null instead of an exception, so callers must handle a null result.
         mode = null;
      }
      return mode;
   }
}
