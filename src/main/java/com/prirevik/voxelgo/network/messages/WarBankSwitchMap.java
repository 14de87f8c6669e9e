/*
 * Fills a table sized to the FieldStatus count: slot 0 gets case 1, slot 2 gets case 2, and the
 * rest stay 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class WarBankSwitchMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
      // Each store is in its own try, so a constant missing at run time, which raises
      // NoSuchFieldError, skips only its own entry.
      try {
        int presentValue = FieldStatus.PRESENT.ordinal();
        ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
        int invalidValue = FieldStatus.INVALID.ordinal();
        ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
    }
  }
