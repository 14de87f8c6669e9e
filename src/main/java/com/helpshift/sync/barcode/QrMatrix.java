/*
 * Lays a string of 8-bit codewords onto a columns-by-rows grid. placeData walks diagonal zigzags
 * and writes each codeword, one char of dataBits, into an L-shaped block of eight cells through
 * placeBlock and placeBit, with fixed layouts for corner cases. Cells start at -1 and become 0 or
 * 1 when set, so isFilled lets later sweeps skip cells a corner layout already took, and isDark
 * reads the finished grid. Three static factories also hand out this package's cache-entry
 * predicates.
 */
package com.helpshift.sync.barcode;

import com.helpshift.sync.data.CacheManager;
import com.helpshift.sync.data.entries.CacheEntry;
import java.util.function.Predicate;

import java.util.Arrays;

public class QrMatrix {
	/**
	 * Bit 1 of a codeword is mask 128 and bit 8 is mask 1, as read in placeBit.
	 */
	private final CharSequence dataBits;
	private final int  columns;
	private final int  rows;
	// -1 marks a cell that has not been placed yet, otherwise 0 or 1.
	private final byte[]  cells;

	public static Predicate<CacheEntry> eligibleFilter(CacheManager cacheManager) {
		return new ValidEntryFilter(cacheManager);
	}

	public static Predicate<CacheEntry> groupFilter() {
		return new LabelFilter();
	}

	public static Predicate<CacheEntry> uncachedFilter(CacheManager cacheManager) {
		return new UncachedFilter(cacheManager);
	}

	public QrMatrix(CharSequence dataBits, int columns, int rows) {
		this.dataBits = dataBits;
		this.columns = columns;
		this.rows = rows;
		// Row-major layout: cell (column 3, row 2) in a 10-column grid is index 23.
		this.cells = new byte[columns * rows];
		Arrays.fill(this.cells, (byte) -1);
	}

	/**
	 * Cells never placed stay -1 and read as light, the same as 0.
	 */
	public boolean isDark(int column, int row) {
		return this.cells[row * this.columns + column] == 1;
	}

	private void setCell(int column, int row, boolean dark) {
		byte value;
		if (dark) {
			value = 1;
		} else {
			value = 0;
		}

		this.cells[row * this.columns + column] = value;
	}

	private boolean isFilled(int column, int row) {
		boolean filled;
		if (this.cells[row * this.columns + column] >= 0) {
			filled = true;
		} else {
			filled = false;
		}

		return filled;
	}

	// Walks the matrix diagonally, placing each codeword as a block and
	// handling the four special corner layouts.
	public void placeData() {
		// pos counts codewords used so far; dataBits needs a char for each one placed, or charAt
		// throws.
		int row = 4;
		int column = 0;
		int pos = 0;

		while (true) {
			if (row == this.rows && column == 0) {
				this.placeBit(this.rows - 1, 0, pos, 1);
				this.placeBit(this.rows - 1, 1, pos, 2);
				this.placeBit(this.rows - 1, 2, pos, 3);
				this.placeBit(0, this.columns - 2, pos, 4);
				this.placeBit(0, this.columns - 1, pos, 5);
				this.placeBit(1, this.columns - 1, pos, 6);
				this.placeBit(2, this.columns - 1, pos, 7);
				this.placeBit(3, this.columns - 1, pos, 8);
				++pos;
			}

			// Runs when columns is not a multiple of 4, e.g. 10; the next case needs columns%8==4,
			// which is a multiple of 4, so at most one of the two runs.
			if (row == this.rows - 2 && column == 0 && this.columns % 4 != 0) {
				this.placeBit(this.rows - 3, 0, pos, 1);
				this.placeBit(this.rows - 2, 0, pos, 2);
				this.placeBit(this.rows - 1, 0, pos, 3);
				this.placeBit(0, this.columns - 4, pos, 4);
				this.placeBit(0, this.columns - 3, pos, 5);
				this.placeBit(0, this.columns - 2, pos, 6);
				this.placeBit(0, this.columns - 1, pos, 7);
				this.placeBit(1, this.columns - 1, pos, 8);
				++pos;
			}

			if (row == this.rows - 2 && column == 0 && this.columns % 8 == 4) {
				this.placeBit(this.rows - 3, 0, pos, 1);
				this.placeBit(this.rows - 2, 0, pos, 2);
				this.placeBit(this.rows - 1, 0, pos, 3);
				this.placeBit(0, this.columns - 2, pos, 4);
				this.placeBit(0, this.columns - 1, pos, 5);
				this.placeBit(1, this.columns - 1, pos, 6);
				this.placeBit(2, this.columns - 1, pos, 7);
				this.placeBit(3, this.columns - 1, pos, 8);
				++pos;
			}

			// Fourth layout, only for column counts divisible by 8, e.g. 16.
			if (row == this.rows + 4 && column == 2 && this.columns % 8 == 0) {
				this.placeBit(this.rows - 1, 0, pos, 1);
				this.placeBit(this.rows - 1, this.columns - 1, pos, 2);
				this.placeBit(0, this.columns - 3, pos, 3);
				this.placeBit(0, this.columns - 2, pos, 4);
				this.placeBit(0, this.columns - 1, pos, 5);
				this.placeBit(1, this.columns - 3, pos, 6);
				this.placeBit(1, this.columns - 2, pos, 7);
				this.placeBit(1, this.columns - 1, pos, 8);
				++pos;
			}

			// Up-right sweep: an anchor is used only if it lies inside the grid and is not yet
			// filled.
			do {
				if (row < this.rows && column >= 0 && !this.isFilled(column, row)) {
					this.placeBlock(row, column, pos);
					++pos;
				}

				row -= 2;
				column += 2;
			} while (row >= 0 && column < this.columns);

			++row;
			column += 3;

			do {
				if (row >= 0 && column < this.columns && !this.isFilled(column, row)) {
					this.placeBlock(row, column, pos);
					++pos;
				}

				row += 2;
				column -= 2;
			} while (row < this.rows && column >= 0);

			row += 3;
			++column;

			// Stops once the next start point lies past both the bottom and the right edge.
			if (row >= this.rows && column >= this.columns) {
				// If the bottom-right cell was never placed, it and the cell diagonally up-left of
				// it go dark; the other two cells of that 2x2 corner stay -1 and read light.
				if (!this.isFilled(this.columns - 1, this.rows - 1)) {
					this.setCell(this.columns - 1, this.rows - 1, true);
					this.setCell(this.columns - 2, this.rows - 2, true);
				}

				return;
			}
		}
	}

	/**
	 * Takes row before column, unlike setCell. A negative row gets rows added and shifts the
	 * column by 4-(rows+4)%8, e.g. rows 10 gives 4-6=-2; a negative column wraps the same way
	 * using columns.
	 */
	private void placeBit(int row, int column, int pos, int bit) {
		if (row < 0) {
			row += this.rows;
			column += 4 - (this.rows + 4) % 8;
		}

		if (column < 0) {
			column += this.columns;
			row += 4 - (this.columns + 4) % 8;
		}

		boolean dark;
		if ((1 << 8 - bit & this.dataBits.charAt(pos)) != 0) {
			dark = true;
		} else {
			dark = false;
		}

		this.setCell(column, row, dark);
	}

	/**
	 * Bits 1-2 go two rows up in the two columns left of the anchor, bits 3-5 one row up across
	 * three columns ending at it, bits 6-8 on its own row.
	 */
	private void placeBlock(int row, int column, int pos) {
		int rowAbove2 = row - 2;
		int columnLeft2 = column - 2;
		this.placeBit(rowAbove2, columnLeft2, pos, 1);
		int columnLeft1 = column - 1;
		this.placeBit(rowAbove2, columnLeft1, pos, 2);
		int rowAbove1 = row - 1;
		this.placeBit(rowAbove1, columnLeft2, pos, 3);
		this.placeBit(rowAbove1, columnLeft1, pos, 4);
		this.placeBit(rowAbove1, column, pos, 5);
		this.placeBit(row, columnLeft2, pos, 6);
		this.placeBit(row, columnLeft1, pos, 7);
		this.placeBit(row, column, pos, 8);
	}
}
