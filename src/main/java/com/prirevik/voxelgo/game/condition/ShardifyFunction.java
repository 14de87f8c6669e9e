/*
 * Rewrites item names in place to the key of the shard for that item, using the tally name for
 * tally maps and the choice value for choice lists. Names that don't parse to a loot item kind, or
 * whose lookup gives DEFAULT, are kept as they are. Both paths return PASS.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ShardifyFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   ShardifyFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      Iterator iterator = tallies.values().iterator();

      while(iterator.hasNext()) {
         Tally tally = (Tally)iterator.next();
         // Unparsable names become DEFAULT before the lookup, and only a result other than DEFAULT
         // leads to a rename.
         LootItemKind shard = ItemStats.getShardForItem((LootItemKind)EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT));
         if(shard != LootItemKind.DEFAULT) {
            // Only the name changes; amount and bonus carry over unchanged.
            tally.setName(shard.getItemKey());
         }
      }

      return Outcome.PASS;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      Iterator iterator = choices.iterator();

      while(iterator.hasNext()) {
         Choice choice = (Choice)iterator.next();
         LootItemKind shard = ItemStats.getShardForItem((LootItemKind)EnumParser.lookupOrDefault(LootItemKind.class, (String)choice.getValue(), LootItemKind.DEFAULT));
         if(shard != LootItemKind.DEFAULT) {
            // The weight and attributes are kept; only the value is replaced.
            choice.setValue(shard.getItemKey());
         }
      }

      return Outcome.PASS;
   }
}
