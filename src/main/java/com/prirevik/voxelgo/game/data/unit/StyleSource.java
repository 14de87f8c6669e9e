/*
 * Interface that yields a PowerType; one implementation here returns FINESSE and the other reads
 * the value from the game.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.voxelgo.network.messages.PowerType;

public interface StyleSource {

    PowerType getStyle();
}
