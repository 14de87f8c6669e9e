/*
 * Lists three scaling modes. DisplayDataUtil$1 maps COMBAT and MAP to case numbers, and BASELINE
 * reads 0.
 */
package com.prirevik.voxelgo.game.data.display;

public enum ScalingType {
        BASELINE,
        MAP,
        COMBAT
    }
