/*
 * Base for rules over enum values. toItems turns any enum collection into Choice items keyed by
 * constant name, and configure registers the name of each playable unit type with the given
 * registry.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Behavior;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.NameRegistry;
import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractEnumRule<T extends PriorityHolder> implements Behavior<T> {
   /**
    * Each Choice gets only its value set, in the collection's iteration order. An empty collection
    * gives an empty list.
    */
   protected static List<Choice> toItems(Collection<? extends Enum<?>> values) {
      List<Choice> items = new ArrayList<>(values.size());

      for(Enum<?> value : values) {
         Choice item = new Choice();
         item.setValue(value.name());
         items.add(item);
      }

      return items;
   }

   public final void configure(NameRegistry registry) {
      // Unit types that are not playable are skipped, so they never become registered names.
      for(UnitType unitType : UnitType.getValues()) {
         if(UnitStats.isPlayable(unitType)) {
            registry.addName(unitType.name());
         }
      }

   }
}
