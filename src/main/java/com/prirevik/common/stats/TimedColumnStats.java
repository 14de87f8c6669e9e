package com.prirevik.common.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.logging.Logs;

/**
 * Base class for {@link GeneralStats} types whose columns are {@link TimedColumn}s. This class tracks the columns that received values
 * and warns when there are none.
 */
public abstract class TimedColumnStats<R, C extends TimedColumn<R>> extends VGOGeneralStats<R, C> {
	
	private static final Log log = Logs.forCaller();
	
	/**
	 * Identity-keyed, since each converted header is a separate column object; it is used as a
	 * set.
	 */
	private Map<C, Void> usedColumns = new IdentityHashMap<C, Void>();
	private int rowCount;
	private List<C> sortedColumns = Collections.emptyList();
	
	public TimedColumnStats(TypeParser<R> rowKeyConverter, TypeParser<C> colKeyConverter) {
		super(rowKeyConverter, colKeyConverter);
	}
	
	protected final List<C> getSortedColumns() {
		return sortedColumns;
	}
	
	@Override
	protected final void applyValue(R row, C column, String value) {
		C c = column;
		// Records that the column received at least one value, so that afterParse keeps it.
		if (!usedColumns.containsKey(c)) {
			usedColumns.put(c, null);
		}
		c.applyValue(row, value);
	}
	
	/**
	 * Returns the first sorted column whose time is at or before the given time, or null if the table has no columns.
	 */
	protected final C findColumn(long time) {
		for (int i = 0; i < sortedColumns.size(); i++) {
			C col = sortedColumns.get(i);
			// Returns the first match in the sorted order, so that order decides which column is
			// found.
			if (col.timestamp <= time) {
				return col;
			}
		}
		if (sortedColumns.isEmpty()) {
			return null;
		}
		// Reached only when no column is at or before the time; with assertions off it falls back
		// to the last column.
		assert false;
		return sortedColumns.get(sortedColumns.size() - 1);
	}
	
	@Override
	protected final void onSizes(int rows, int cols) {
		super.onSizes(rows, cols);
		this.rowCount = rows;
		// Cleared at the start of each parse, so only columns used in this load are kept.
		usedColumns.clear();
	}
	
	@Override
	protected final void afterParse() {
		ArrayList<C> timed = new ArrayList<C>(usedColumns.keySet());
		// Only columns that received a value are sorted; the order comes from ColumnOrder.
		Collections.sort(timed, new ColumnOrder<R, C>(this));
		
		sortedColumns = timed;
		for (C c : sortedColumns) {
			c.onLoaded();
		}
		
		if (sortedColumns.isEmpty()) {
			log.warn("No content columns!");
		}
	}
}
