/*
 * One difficulty's task settings: duration, rank and a minValue to maxValue range.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;

final class PortalLordTaskSlot {
    FactionEventDifficulty difficulty;
    long duration;
    int rank;
    int minValue;
    int maxValue;
}
