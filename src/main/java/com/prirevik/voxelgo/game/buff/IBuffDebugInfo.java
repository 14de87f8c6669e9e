package com.prirevik.voxelgo.game.buff;

/**
 * Can provide info for the debug info panel
 */
public interface IBuffDebugInfo extends LabeledBuff {
    /**
     * Returns the text shown for this buff in the debug panel.
     */
    String getDebugInfo();
}
