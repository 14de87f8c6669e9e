/*
 * Lists the positions a war node can occupy, and caches values() once at class load so that
 * getCachedValues returns the same shared array on every call.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarNodePosition
{
  DEFAULT,

  KEEP,

  TIER_1_TOP,

  TIER_1_MIDDLE,

  TIER_1_BOTTOM,

  TIER_2_TOP,

  TIER_2_BOTTOM,

  TIER_3_TOP,

  TIER_3_BOTTOM,

  MAGE_TOP,

  MAGE_MIDDLE,

  MAGE_BOTTOM;

  private static WarNodePosition[] cachedValues;

  static
  {
    cachedValues = values();
  }

  public static WarNodePosition[] getCachedValues()
  {
    return cachedValues;
  }

}
