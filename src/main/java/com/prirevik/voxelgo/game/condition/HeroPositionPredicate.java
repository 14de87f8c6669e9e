/*
 * Predicate that passes a choice when the battle side of the hero or item it names equals the side
 * given as a parameter. check logs configuration problems, and evaluate does the match.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.BattleSide;

final class HeroPositionPredicate implements Predicate {
   private RewardPredicates context;

   HeroPositionPredicate(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final void check(String[] args, int index, Environment2 environment) {
      // Needs args[1]. With fewer than two args it logs the missing argument and does not look up
      // the side name.
      if(args.length - 1 <= 0) {
         environment.log("HeroPosition predicate must have an argument for the target tier");
      } else if((BattleSide)AdNetwork.tryValueOf(BattleSide.class, args[1], null) == null) {
         environment.log("Unknown HeroPosition: " + args[1]);
      }
   }

   public final Outcome evaluate(Typed typed, EvalContext evalContext, int index, Choice choice) {
      // A side name that can't be parsed falls back to BACK here; check would have logged that
      // same name as unknown.
      BattleSide target = (BattleSide)AdNetwork.tryValueOf(BattleSide.class, evalContext.getParams()[index], BattleSide.BACK);
      // The value is resolved to a hero or item before its side is looked up, and the two sides
      // are compared by identity.
      BattleSide actual = UnitStats.getClassInfo(RewardPredicates.resolveHeroOrItem(choice.getValue()));
      return Outcome.fromBoolean(target == actual);
   }
}
