package com.prirevik.common.stats;

import java.util.ArrayList;

/**
 * Raw content of a parsed table: the column keys, the row keys and the cells in row order. The {@link ColumnIndex} looks cells up by
 * column key.
 */
public class TableData<Row, Col> {
	/**
	 * rowValues is filled by RowGeneralStats.applyCells, one slot per row key.
	 */
	public ArrayList<Col> colValues;
	public ArrayList<Row> rowValues;
	
	public ArrayList<String> colKeys = new ArrayList<String>(30);
	public ArrayList<String> rowKeys = new ArrayList<String>(300);
	/**
	 * The cells for each row follow each other, with as many cells per row as there are column
	 * keys.
	 */
	public ArrayList<String> cells = new ArrayList<String>(9000);
	
	protected TableData() {
	}
}
