/*
 * Turns an event snapshot, read at a given epoch-second time, into chest statistics of type S.
 */
package com.prirevik.common.specialevent.game;

import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.SpecialEventBase;

public interface ChestStatsLoader<T extends Enum<T> & EventMarker, S extends SpecialEventBase> {
	S loadChestStats(EventSnapshot<T> stats, long epochSeconds);
}
