package com.prirevik.common.stats;

/**
 * Base class for a single column in a TAB file with a date time header.
 */
public abstract class TimedColumn<R> {
	/**
	 * Set from the header by TimedColumnConverter, which rejects a zero value.
	 */
	public long timestamp;
	
	public abstract void applyValue(R row, String value);
	
	/**
	 * Called once after the table has been parsed.
	 */
	protected void onLoaded() {
	}
}
