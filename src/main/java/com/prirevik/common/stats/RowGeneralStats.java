package com.prirevik.common.stats;

import java.util.ArrayList;
import java.util.EnumSet;

import com.prirevik.common.parse.TypeParser;

/**
 * Stats whose rows are the content items; every row is filled through {@link #fillRow(Object, ColumnIndex)}.
 */
public abstract class RowGeneralStats<Row, Col> extends GeneralStats<Row, Col> {
	
	public RowGeneralStats(TypeParser<Row> rowKeyConverter, TypeParser<Col> colKeyConverter) {
		super(rowKeyConverter, colKeyConverter);
	}
	
	/**
	 * Converts the row and column keys, calls {@link #onSizes(int, int)} with the number of usable rows and columns, and then calls
	 * {@link #fillRow(Object, ColumnIndex)} on every row whose key could be converted.
	 */
	@Override
	protected final void applyCells(TableData<Row, Col> data, String sourceName) {
		// Enum column types get an EnumMap index; any other type gets a HashMap sized from the
		// header count.
		final ColumnIndex<Col> colIndex = new ColumnIndex<Col>(colConverter.getType(), data);
		// Stays null unless the column type is an enum; holds every constant not yet seen as a
		// header.
		EnumSet<?> missingColumns = null;
		if (colConverter.getType().isEnum()) {
			missingColumns = EnumSet.allOf((Class) colConverter.getType());
		}
		
		EnumSet<?> missingRows = null;
		if (rowConverter.getType().isEnum()) {
			missingRows = EnumSet.allOf((Class) rowConverter.getType());
		}
		
		// A header that cannot be converted is left out of the index, so lookup returns an empty
		// string for it.
		final int colCount = data.colKeys.size();
		int colActual = 0;
		for (int i = 0; i < colCount; i++) {
			Object key;
			String originalKey = data.colKeys.get(i);
			try {
				key = colConverter.parse(data.colKeys.get(i));
			} catch (Exception ex) {
				key = null;
			}
			
			if (key != null) {
				colActual++;
				if (missingColumns != null) {
					missingColumns.remove(key);
				}
				// Maps the column key to its position in the header, which is also its position
				// within each row's cells.
				colIndex.indexMap.put((Col) key, i);
			} else {
				reportUnknownColumn(sourceName, originalKey);
			}
		}
		
		// Every row key gets a slot, including failed ones stored as null, so slot i still lines
		// up with row i of the cells.
		data.rowValues = new ArrayList<Row>(data.rowKeys.size());
		final int rowCount = data.rowKeys.size();
		int rowActual = 0;
		for (int i = 0; i < rowCount; i++) {
			Object key;
			
			String originalKey = data.rowKeys.get(i);
			try {
				key = rowConverter.parse(data.rowKeys.get(i));
			} catch (Exception ex) {
				key = null;
			}
			if (key != null) {
				rowActual++;
				if (missingRows != null) {
					missingRows.remove(key);
				}
			} else {
				reportUnknownRow(sourceName, originalKey);
			}
			
			@SuppressWarnings("unchecked")
			final Row row = (Row) key;
			data.rowValues.add(row);
		}
		
		// The counts passed here leave out rows and columns whose keys could not be converted.
		onSizes(rowActual, colActual);
		
		// Report enum keys that never appeared as columns or rows.
		if (missingColumns != null) {
			if (!missingColumns.isEmpty()) {
				for (Object missingColumn : missingColumns) {
					@SuppressWarnings("unchecked")
					Col col = (Col) missingColumn;
					reportMissingColumn(sourceName, col);
				}
			}
		}
		
		if (missingRows != null) {
			if (!missingRows.isEmpty()) {
				for (Object missingRow : missingRows) {
					@SuppressWarnings("unchecked")
					Row row = (Row) missingRow;
					reportMissingRow(sourceName, row);
				}
			}
		}
		
		// Finally, fill in the data for every row.
		for (int i = 0, el = data.rowValues.size(); i < el; i++) {
			final Row row = data.rowValues.get(i);
			if (row == null) {
				continue;
			}
			// Cells are stored row after row, so row i starts at header count times i; with 10
			// headers, row 3 starts at cell 30.
			colIndex.offset = colIndex.table.colKeys.size() * i;
			try {
				// An exception from one row is logged and the remaining rows are still filled.
				fillRow(row, colIndex);
			} catch (Exception ex) {
				logCellException(ex, sourceName, row, null, null);
			}
		}
		// Runs once, after every row has been attempted, whether or not any fillRow call threw.
		afterParse();
	}
	
	/**
	 * Not supported; rows are filled through {@link #fillRow(Object, ColumnIndex)}.
	 */
	@Override
	protected final void convertCells(TableData<Row, Col> data, String sourceName) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Not supported, because single cells are never applied one at a time here.
	 */
	@Override
	protected final void applyValue(Row row, Col col, String value) {
		throw new UnsupportedOperationException();
	}
	
	protected abstract void fillRow(Row row, ColumnIndex<Col> columns);
}
