/*
 * Holds one float for each ability setting, in an enum-keyed map.
 */
package com.prirevik.voxelgo.util;

import java.util.EnumMap;

public final class AbilityValues {
    EnumMap<AbilityValue, Float> values = new EnumMap<>(AbilityValue.class);
}
