/*
 * Passes a choice when the unit category of the hero or item it names equals the category given as
 * a parameter. check logs when that argument is missing or is not a known UnitKind.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.unit.UnitKind;
import com.prirevik.voxelgo.game.data.unit.UnitStats;

final class UnitTierPredicate implements Predicate {
   private RewardPredicates context;

   UnitTierPredicate(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final void check(String[] args, int index, Environment2 environment) {
      // args[1] is required. With fewer than two args it logs and skips the name check.
      if(args.length - 1 <= 0) {
         environment.log("Tier predicate must have an argument for the target tier");
      } else if((UnitKind)AdNetwork.tryValueOf(UnitKind.class, args[1], null) == null) {
         environment.log("Unknown UnitTier: " + args[1]);
      }
   }

   public final Outcome evaluate(Typed typed, EvalContext evalContext, int index, Choice choice) {
      // An unknown kind name falls back to NPC here instead of failing.
      UnitKind target = (UnitKind)AdNetwork.tryValueOf(UnitKind.class, evalContext.getParams()[index], UnitKind.NPC);
      // The choice value is resolved to a hero or item first, then its category is compared by
      // identity.
      UnitKind actual = UnitStats.getCategory(RewardPredicates.resolveHeroOrItem(choice.getValue()));
      return actual == target?Outcome.PASS:Outcome.FAIL;
   }
}
