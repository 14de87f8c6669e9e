package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldState;

// Maps field states to switch cases
final class WarNodeSwitchMap {
  /**
   * Indexed by field state minus one; unset entries are 0 and match no case.
   */
  static final int[] ordinalMap = new int[FieldState.getValues().length];
  static {
    try {
      // NoSuchFieldError is caught so a missing state simply leaves its slot unmapped.
      int presentValue = FieldState.PRESENT;
      ordinalMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      int invalidValue = FieldState.INVALID;
      ordinalMap[2] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
