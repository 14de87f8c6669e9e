/*
 * Fails a choice list that names the same loot item kind twice. Values that don't parse to a kind
 * map to DEFAULT and are never counted. Tally maps always pass, matches gives UNKNOWN, and
 * validate accepts any args.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.List;
import java.util.Map;
import java.util.Set;

final class NoItemDupsPredicate extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   NoItemDupsPredicate(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final void validate(String[] args, Environment2 environment) {
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      return Outcome.PASS;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      // The set starts empty. Set.add returns false for a kind already present, which is how a
      // duplicate is detected.
      Set seen = CollectionUtil.noneOf(LootItemKind.class);

      for(Choice choice : choices) {
         LootItemKind kind = (LootItemKind)EnumParser.lookupOrDefault(LootItemKind.class, (String)choice.getValue(), LootItemKind.DEFAULT);
         // Example: two entries of one valid kind fail at the second entry, while any number of
         // unparsable strings pass.
         if(kind != LootItemKind.DEFAULT && !seen.add(kind)) {
            return Outcome.FAIL;
         }
      }

      return Outcome.PASS;
   }

   public final Outcome matches(Typed typed, EvalContext evalContext) {
      return Outcome.UNKNOWN;
   }
}
