/*
 * Lists kinds of extra hero battle data, exposing its constants through one cached array.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroBattleDataExtraType {
   DEFAULT,
   VISIBLE,
   HIT_ANIMATIONS,
   ACTION_QUEUE,
   ACTIVE,
   HP_PERCENT;

   /**
    * values() builds a new array each call; this one is shared, so callers must not modify it.
    */
   private static HeroBattleDataExtraType[] cachedValues = values();

   public static HeroBattleDataExtraType[] getValues() {
      return cachedValues;
   }
}
