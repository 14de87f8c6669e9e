/*
 * Fills a table with one entry per FieldStatus constant: slot 0 holds 1, slot 2 holds 2, and the
 * others keep the default 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class WarNodeSwitchMap {
  static final int[] ordinalMap = new int[FieldStatus.values().length];
  static {
    // Separate try blocks let one missing constant, seen as NoSuchFieldError, skip its store
    // without blocking the other.
    try {
      int presentValue = FieldStatus.PRESENT.ordinal();
      ordinalMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      int invalidValue = FieldStatus.INVALID.ordinal();
      ordinalMap[2] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
