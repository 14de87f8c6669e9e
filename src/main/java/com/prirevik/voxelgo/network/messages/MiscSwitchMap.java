package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class MiscSwitchMap
{
  /**
   * Maps a field state, minus one, to a switch case: 1 reads the field and 2 rejects the message.
   * Sized to the number of FieldStatus values.
   */
  static final int[] ordinalMap = new int[FieldStatus.values().length];
  
  static {
    try 
    {
      // If this constant is missing at run time, the error is swallowed and slot 0 stays 0, so no
      // case matches.
      int presentValue = FieldStatus.PRESENT.ordinal();
      ordinalMap[0] = 1;
    } 
    catch (NoSuchFieldError e)
    {
    }
    try 
    {
      // A missing INVALID constant likewise leaves slot 2 unmapped.
      int invalidValue = FieldStatus.INVALID.ordinal();
      ordinalMap[2] = 2;
    } 
    catch (NoSuchFieldError e)
    {
    }
  }
  
  MiscSwitchMap() {}
}
