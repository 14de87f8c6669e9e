package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Checked parsing of a timed column header, which becomes an instance of the column type.
 */
public final class TimedColumnConverter<C extends TimedColumn<?>> implements TypeParser {
	private final Class<C> columnClass;
	
	public TimedColumnConverter(Class<C> columnClass) {
		this.columnClass = columnClass;
	}
	
	@Override
	public final Class<C> getType() {
		return columnClass;
	}
	
	@Override
	public final Object parse(String column) {
		C c = newColumn();
		c.timestamp = TimeUtil.parseServerDateTime(column);
		
		// A timestamp of zero is treated as a failed parse.
		if (c.timestamp == 0) {
			throw new IllegalArgumentException("Couldn't parse datetime " + column);
		}
		return c;
	}
	
	/**
	 * Creates a column through its no-argument constructor.
	 */
	private C newColumn() {
		try {
			// Requires a public no-argument constructor on the column class.
			return columnClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("TimeTable cannot default construct Column type " + columnClass.getName() + ". You must make a custom ColumnConverter that overrides newColumn().", e);
		}
	}
}
