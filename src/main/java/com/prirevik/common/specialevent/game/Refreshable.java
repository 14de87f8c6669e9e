/*
 * refresh defaults to the deprecated resetState, which throws, so an implementer must override one
 * of them. refresh receives a contest task, content stats, a category and a time.
 */
package com.prirevik.common.specialevent.game;

import com.prirevik.common.specialevent.rewards.ContestTask;

public interface Refreshable {
	
	@Deprecated
	public default void resetState() {
		throw new UnsupportedOperationException();
	}
	
	public default void refresh(ContestTask<? extends Object> type, IContentStats<?, ?> gameStats, int category, long epochTime) {
		resetState();
	}
}
