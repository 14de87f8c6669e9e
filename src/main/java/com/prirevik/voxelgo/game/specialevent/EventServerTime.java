/*
 * Supplies the current server time from TimeUtil.serverNow as a value source for event code.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.specialevent.game.ValueSource;
import com.prirevik.voxelgo.util.TimeUtil;

public final class EventServerTime implements ValueSource {
	
	@Override
	public final long getValue() {
		return TimeUtil.serverNow();
	}
	
}
