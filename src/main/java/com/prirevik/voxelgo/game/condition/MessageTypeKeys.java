/*
 * Supplies names for a game context from the name of its contentData enum value, with every Race
 * name other than DEFAULT as the default set.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.Race;

import java.util.HashSet;
import java.util.Set;

final class MessageTypeKeys extends AbstractNameSet {
	 private StageProgressKeys                context;

     MessageTypeKeys(StageProgressKeys context) {
         this.context = context;
     }

     @Override
     public String label(Object object) {
         // Any object other than a GameContext throws ClassCastException; the label is
         // contentData's constant name.
         GameContext gameContext = (GameContext) object;
         return gameContext.contentData.name();
     }

     @Override
     protected Set<String> loadDefaultNames() {
         // Every Race name except DEFAULT is a default, so DEFAULT never appears unless label
         // produces it.
         Set<String> defaults = new HashSet<String>();
         for (Race race : Race.values()) {
             if (race != Race.DEFAULT) {
                 defaults.add(race.name());
             }
         }
         return defaults;
     }

}
