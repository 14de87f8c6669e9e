/*
 * Looks up the cells of one row in a table's flat cell list: indexMap maps each column key to its
 * position within a row, and offset, set to column count times row index, marks where the current
 * row starts.
 */
package com.prirevik.common.stats;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for tables, that allows an individual row to quickly look up values of column names.
 */
public final class ColumnIndex<Col> {
	
	TableData<?, Col> table;
	Map<Col, Integer> indexMap;
	int offset;
	
	ColumnIndex(Class<Col> cls, TableData<?, Col> table) {
		this.table = table;
		if (cls.isEnum()) {
			indexMap = new EnumMap(cls);
		} else {
			int s = table.colKeys.size();
			indexMap = new HashMap<Col, Integer>(s + s / 2);
		}
	}
	
	public final String lookup(Col column) {
		Integer index = indexMap.get(column);
		if (index == null) {
			// An unmapped key yields an empty string.
			return "";
		}
		
		// Example: with 4 columns, row 2 has offset 8, so column index 3 reads cell 11.
		return table.cells.get(offset + index);
	}
	
	private Set<Col> keySet;
	
	public final Collection<Col> keys() {
		if (keySet == null) {
			keySet = Collections.unmodifiableSet(indexMap.keySet());
		}
		return keySet;
	}
	
}
