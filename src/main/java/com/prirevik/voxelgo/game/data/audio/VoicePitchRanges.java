/*
 * Holds a public, mutable map from sound name to a two-float array; the four numbered
 * combat_blocks variants each get 0.9f and 1.1f as separate keys.
 */
package com.prirevik.voxelgo.game.data.audio;

import java.util.HashMap;
import java.util.Map;

public final class VoicePitchRanges {
    public static final Map<String, float[]> pitchRanges;

    static {
        pitchRanges = new HashMap<String, float[]>();
        pitchRanges.put("combat_blocks_1", new float[] { 0.9f, 1.1f });
        pitchRanges.put("combat_blocks_2", new float[] { 0.9f, 1.1f });
        pitchRanges.put("combat_blocks_3", new float[] { 0.9f, 1.1f });
        pitchRanges.put("combat_blocks_4", new float[] { 0.9f, 1.1f });
    }
}
