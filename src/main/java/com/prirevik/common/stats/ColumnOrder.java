package com.prirevik.common.stats;

import java.util.Comparator;

/**
 * Orders the timed columns of a table newest first, so that the first column at or before a time
 * is the one in force then (see {@link TimedColumnStats#findColumn(long)}).
 */
final class ColumnOrder<R, C extends TimedColumn<R>> implements Comparator<C> {

	/**
	 * @param stats the table whose columns are sorted; the order depends only on the columns'
	 *            timestamps
	 */
	ColumnOrder(TimedColumnStats<R, C> stats) {
	}

	@Override
	public final int compare(C a, C b) {
		// Later timestamps first; equal timestamps keep their relative order in the stable sort.
		return Long.compare(b.timestamp, a.timestamp);
	}
}
