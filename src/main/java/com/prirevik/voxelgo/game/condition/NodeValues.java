/*
 * Supplies the Node values for ProgressKeys. label turns a MinionLineupKey into its node's enum
 * name. loadDefaultNames lists every WarLineupSlot name except DEFAULT as the known values.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.HashSet;
import java.util.Set;

final class NodeValues extends AbstractNameSet {
   private ProgressKeys owner;

   NodeValues(ProgressKeys owner) {
      this.owner = owner;
   }

   /**
    * The key must be a MinionLineupKey; any other type throws ClassCastException.
    */
   @Override
   public final String label(Object key) {
      return ((MinionLineupKey)key).node.name();
   }

   @Override
   protected final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();
      WarLineupSlot[] slots;
      int slotCount = (slots = WarLineupSlot.getValues()).length;

      for(int i = 0; i < slotCount; ++i) {
         WarLineupSlot slot = slots[i];
         // DEFAULT is not a default name, though label still returns "DEFAULT" for a key that
         // holds it.
         if(slot != WarLineupSlot.DEFAULT) {
            names.add(slot.name());
         }
      }

      return names;
   }
}
