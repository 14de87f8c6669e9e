package com.prirevik.voxelgo.game.buff;

public interface LabeledBuff {
    String getLabel();

    /**
     * Reports whether this labeled buff blocks.
     */
    boolean isBlocking();
}
