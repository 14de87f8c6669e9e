/*
 * Keys for a hero's extra battle values; DEFAULT is the fallback for unknown incoming ordinals.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroBattleDataKey {
   DEFAULT,
   VISIBLE,
   HIT_ANIMATIONS,
   ACTION_QUEUE,
   ACTIVE,
   HP_PERCENT;

   private static final HeroBattleDataKey[] constants = values();

   public static HeroBattleDataKey[] cachedValues() {
      return constants;
   }
}
