package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class UserTimeSwitchMap {
    /**
     * Indexed by field state minus one, so it must hold one entry per FieldStatus value.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
      try {
        // The try guards against the constant being missing at run time; a failure leaves slot 0
        // at 0, which matches no case.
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
