/*
 * A RangeTarget whose measured value is GameStatsView.getRank(), with the time argument ignored.
 * It declares itself cumulative, carries the session-dynamic and expensive flags, and gives
 * SPEND_AMOUNT as its kind name.
 */
package com.prirevik.common.specialevent.target;

import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.EnumSet;

/** Simple, hardcoded {@link RangeTarget} querying rank */
public final class SpendAmountTarget extends RangeTarget {

	@Override
	protected boolean isCumulative() {
		return true;
	}

	@Override
	protected long computeValue(GameStatsView gameStats, long d) {
		return gameStats.getRank();
	}

	@Override
	public EnumSet<EventFlag> getFlags() {
		return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.EXPENSIVE);
	}

	@Override
	protected String kindName() {
		return "SPEND_AMOUNT";
	}
}
