package com.prirevik.common.stats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.SupportUtils;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.parse.ParseException;
import com.prirevik.common.parse.TsvReader;
import com.prirevik.common.parsing.StatsUtil;
import org.apache.commons.logging.Log;

/**
 * Base class to parse individual tab files into classes that represent their
 * contents.
 */
public abstract class GeneralStats<Row, Col> {
    /**
     * This logger is shared by every subclass, so their messages all appear under one name.
     */
    private static final Log LOG = Logs.forCaller();
    /**
     * Maps every parsed file name to the {@link GeneralStats} instance that
     * parsed it.
     */
    protected static Map<String, GeneralStats<?, ?>> fileToStatClassMapping = new HashMap<>();
    /**
     * Records all stats files this instance is supposed to be working with.
     * Used in {@link #loadFromMap(Map)} to know exactly which files to reload.
     */
    protected Set<String> parsedFiles = new HashSet<>();
    /**
     * Defines how to convert .tab row headers into the instance of {@link Row}
     * that this class uses as keys. Row headers converted to {@code null} are
     * ignored.
     */
    protected TypeParser<Row> rowConverter;
    /**
     * Defines how to convert .tab column headers into the instance of {@link Col}
     * that this class uses as keys. Column headers converted to {@code null} are
     * ignored.
     */
    protected TypeParser<Col> colConverter;

    @Deprecated
    public GeneralStats() {
    }

    /**
     * Basic constructor requires key converter instances to be supplied.
     * 
     * @param rowConverter
     *            TypeParser to use for the row headers.
     * @param colConverter
     *            TypeParser to use for the column headers.
     */
    public GeneralStats(TypeParser<Row> rowConverter, TypeParser<Col> colConverter) {
        this.rowConverter = rowConverter;
        this.colConverter = colConverter;
    }

    /**
     * Attempts to load well-formatted stats data from a generic map. This is a
     * replacement for direct loading from a .tab resource.
     * 
     * @param statsData
     *            Map of well-known file names and their raw data.
     * @return Whether any of the files was parsed.
     */
    public boolean loadFromMap(Map<String, ? extends Object> statsData) {
        boolean parsedSomething = false;
        IBinaryStats binaryStats = null;
        // Binary data is accepted only by subclasses that implement IBinaryStats; otherwise byte
        // arrays are skipped.
        if (this instanceof IBinaryStats) {
            binaryStats = (IBinaryStats) this;
        }
        for (String parsedFile : this.parsedFiles) {
            Object rawData = statsData.get(parsedFile);
            // Files missing from the map, or given as an unsupported type, are left as they are
            // and do not count as parsed.
            if (rawData != null) {
                if (rawData instanceof String) {
                    this.parseString(parsedFile, (String) rawData);
                } else if (rawData instanceof byte[]
                        && binaryStats != null) {

                    byte[] rawBytes = (byte[]) rawData;

                    ByteBuffer buffer =
                            SupportUtils.wrapLittleEndian(rawBytes);
                    this.parseBinary(parsedFile, buffer);
                } else {
                    continue;
                }

                parsedSomething = true;
            }
        }

        return parsedSomething;
    }

    /**
     * Convenience method for {@code loadFromSource} that uses
     * {@link ResourceLoader#DEFAULT}.
     * 
     * @deprecated Use {@link #loadFromSource(String, ResourceLoader)}
     *             instead.
     */
    @Deprecated
    protected void loadWithDefaultSource(String fileName) {
        this.loadFromSource(fileName, ResourceLoader.DEFAULT);
    }

    /**
     * Attempts to load well-formatted stats data from a {@link ResourceLoader}.
     * <p>
     * <p>
     * If the loader is uncacheable, this method will also attempt to load binary
     * stats first. If that fails, it will reach back out to the loader for a
     * plain text file.
     * 
     * @param fileName
     *            Name of the file to search for relative to the {@code loader}
     * @param loader
     *            Data source provider
     */
    protected final void loadFromSource(String fileName, ResourceLoader loader) {
        if ( this instanceof IBinaryStats ) {
            // Binary files are tried only for uncacheable loaders.
            if ( !loader.isCacheable() ) {
                String binFile = SupportUtils.appendSuffixB(fileName);
                try ( InputStream binStream = loader.openStream(this, binFile) ) {
                    if ( binStream != null ) {
                        // Once a binary file is found and parsed, the text file is never read.
                        this.parseStream(binFile, binStream);
                        return;
                    }
                } catch ( IOException ioe ) {
                    // If we hit an IO error here, soft-fail - we'll try again
                    // with a plain text file
                }
            }
        }

        try ( Reader reader = loader.openReader(this, fileName) ) {
            // A text read error is logged, and the stats keep their previous values.
            this.parseText(fileName, reader, true);
        } catch ( IOException ioe ) {
            LOG.error("Couldn't read stat file " + fileName, ioe);
        }
    }

    /**
     * Parses a tab source stream, and applies the results. The file is
     * recorded even when no reader is available.
     * 
     * @param fileName
     *            An arbitrary string used to identify the provided loaded
     *            source
     * @param reader
     *            A reader for the tab file resource, or <code>null</code>
     */
    private void parseText(String fileName, Reader reader, boolean fromLangUtil) {
        // The file is recorded before the null check, so loadFromMap can still supply it later
        // when no resource was found.
        fileToStatClassMapping.put(fileName, this);
        this.parsedFiles.add(fileName);

        if (reader == null) {
            return;
        }

        BufferedReader buffReader;

        if (reader instanceof BufferedReader) {
            buffReader = (BufferedReader) reader;
        } else {
            // A reader that is already buffered is used as it is rather than wrapped again.
            buffReader = new BufferedReader(reader, 4096);
        }

        TableData<Row, Col> tableData = new TableData<>();
        TsvReader.readTsv(buffReader,
                tableData.colKeys, tableData.rowKeys, tableData.cells);

        this.applyCells(tableData, fileName);

    }

    /**
     * Parses a checked binary stats file, and applies the results
     * 
     * @param fileName
     *            An arbitrary string use to identify the provided binary
     *            resource
     * @param buffer
     *            A buffer of bytes to read from
     */
    private void parseBinary(String fileName, ByteBuffer buffer) {
        if ( !(this instanceof IBinaryStats) ) {
            throw new UnsupportedOperationException(
                    "Stat Class " + getClass().getName() + " cannot be loaded from binary file " + fileName);
        }

        fileToStatClassMapping.put(fileName, this);
        this.parsedFiles.add(fileName);

        IBinaryStats binStats = (IBinaryStats) this;

        // Binary data is only passed to SupportUtils.validateBinaryStats; this method itself fills
        // in no cells.
        SupportUtils.validateBinaryStats(fileName, binStats, buffer);
    }

    /**
     * Parses a tab source string, and applies the results.
     * 
     * @param fileName
     *            An arbitrary string used to identify the provided loaded
     *            source
     * @param tabSource
     *            The textual source of the tab
     */
    protected final void parseString(String fileName, String tabSource) {
        this.parseText(fileName, new StringReader(tabSource), true);
    }

    /**
     * Parses a zipped binary stats stream, and applies the results.
     * 
     * @param fileName
     *            An arbitrary string used to identify the provided loaded
     *            binary resource
     * @param inStream
     *            The zipped binary data
     */
    private void parseStream(String fileName, InputStream inStream) {
        ByteBuffer binaryData;
        try {
            binaryData = SupportUtils.readGzipBuffer(inStream);
        } catch ( IOException ex ) {
            // The original IOException is not passed on as the cause, so only the file name is
            // reported.
            throw new ParseException("Couldn't unzip binary stat file " + fileName);
        }
        this.parseBinary(fileName, binaryData);
    }

    /**
     * Returns the class name this is parsing stats for. Used in the name of log
     * messages.
     * 
     * @return Value just as listed above.
     */
    protected String getStatClassName() {
        return StatsUtil.getClassName(this.getClass());
    }

    /**
     * Converts stats cell text into rows and columns.
     * 
     * @param tableData
     *            Source text wrapper and current row and column data
     */
    protected void convertCells(TableData<Row, Col> tableData,
            String fileName) {
        // Self-awareness check to make sure you don't assign keys in such a way
        // that you leave some part undefined.

        EnumSet<?> colKeysLeftToAssign = null;

        // For enum keys, every constant that no header converted to is reported as missing.
        if (this.colConverter.getType().isEnum()) {
            // Yell if we didn't assign all enum values to a column somehow.
            colKeysLeftToAssign = EnumSet.allOf(
                    (Class) this.colConverter.getType());
        }

        EnumSet<?> rowKeysLeftToAssign = null;

        if (this.rowConverter.getType().isEnum()) {
            // Yell if we didn't assign all enum values to a row somehow.
            rowKeysLeftToAssign = EnumSet.allOf(
                    (Class) this.rowConverter.getType());
        }

        int legitColumnCount = 0;

        tableData.colValues = new ArrayList<>(tableData.colKeys.size());

        int cols = tableData.colKeys.size();
        for (int c = 0; c < cols; c++) {
            String colKey = tableData.colKeys.get(c);
            Col colValue = null;

            try {
                // A header that fails to convert is reported as unknown and stored as null, so its
                // cells are skipped.
                colValue = this.colConverter.parse(tableData.colKeys.get(c));
            } catch ( Exception ex ) {
                this.reportUnknownColumn(fileName, colKey);
            }

            if (colValue != null) {
                if (colKeysLeftToAssign != null) {
                    colKeysLeftToAssign.remove(colValue);
                }

                // The subclass's handleColumn decides whether the column is kept; one it does not
                // pass on to this class stays null, so its cells are skipped.
                this.acceptedColumn = null;
                this.handleColumn(colKey, colValue);
                colValue = this.acceptedColumn;
                this.acceptedColumn = null;
            }

            if (colValue != null) {
                ++legitColumnCount;
            }

            // colValues is filled at every index, including nulls, so it lines up with colKeys by
            // position.
            tableData.colValues.add(colValue);
        }

        int legitRowCount = 0;

        tableData.rowValues = new ArrayList<>(tableData.rowKeys.size());

        int rows = tableData.rowKeys.size();
        for (int r = 0; r < rows; r++) {
            String rowKey = tableData.rowKeys.get(r);
            Row rowValue = null;

            try {
                rowValue = this.rowConverter.parse(tableData.rowKeys.get(r));
            } catch ( Exception ex ) {
                this.reportUnknownRow(fileName, rowKey);
            }

            if (rowValue != null) {
                if (rowKeysLeftToAssign != null) {
                    rowKeysLeftToAssign.remove(rowValue);
                }

                // Likewise for rows: a row that handleRow does not pass on is skipped.
                this.acceptedRow = null;
                this.handleRow(rowKey, rowValue);
                rowValue = this.acceptedRow;
                this.acceptedRow = null;
            }

            if (rowValue != null) {
                ++legitRowCount;
            }

            tableData.rowValues.add(rowValue);
        }

        // Only headers that converted successfully are counted, so onSizes receives the number of
        // usable rows and columns and runs before any cell is applied.
        this.onSizes(legitRowCount, legitColumnCount);

        if (colKeysLeftToAssign != null) {
            // Complain if our EnumSet is left invalidated with leftover
            // elements...
            if (!colKeysLeftToAssign.isEmpty()) {
                for (Object value : colKeysLeftToAssign) {
                    this.reportMissingColumn(fileName, (Col) value);
                }
            }
        }

        if (rowKeysLeftToAssign != null) {
            // Complain if our EnumSet is left invalidated with leftover
            // elements...
            if (!rowKeysLeftToAssign.isEmpty()) {
                for (Object value : rowKeysLeftToAssign) {
                    this.reportMissingRow(fileName, (Row) value);
                }
            }
        }
    }

    /** The row that handleRow accepted for the row key being converted. */
    private Row acceptedRow;

    /** The column that handleColumn accepted for the column header being converted. */
    private Col acceptedColumn;

    /**
     * Called for each row key that converted; this implementation keeps the row. Subclasses that
     * skip some rows override it and pass only the rows they want on to this one.
     */
    protected void handleRow(String rowKey, Row row) {
        this.acceptedRow = row;
    }

    /**
     * Called for each column header that converted; this implementation keeps the column.
     * Subclasses that skip some columns override it and pass only the wanted ones on.
     */
    protected void handleColumn(String colKey, Col col) {
        this.acceptedColumn = col;
    }

    /**
     * Handles the bulk of the parsing of stats data. Contains callbacks into
     * the specific class.
     * 
     * @param tableData
     *            Source text wrapper and current row and column data
     */
    protected void applyCells(TableData<Row, Col> tableData,
            String fileName) {
        this.convertCells(tableData, fileName);

        int cols = tableData.colKeys.size();
        int rows = tableData.rowKeys.size();
        // Cells are stored row by row; for example, with 3 columns the cell at row 2, column 1 is
        // at 2*3+1 = 7.
        for (int r = 0, offset = 0; r < rows; r++, offset += cols) {
            Row rowValue = tableData.rowValues.get(r);

            if (rowValue != null) {
                for (int c = 0; c < cols; c++) {
                    Col colValue = tableData.colValues.get(c);

                    if (colValue != null) {
                        String cell = tableData.cells.get(offset + c);

                        try {
                            // An exception in one cell is logged and skipped, so the remaining
                            // cells still get applied.
                            this.applyValue(rowValue, colValue, cell);
                        } catch ( Exception ex ) {
                            logCellException(ex, fileName, rowValue, colValue,
                                    cell);
                        }
                    }
                }
            }
        }

        // afterParse runs even when some cells failed.
        this.afterParse();
    }

    /**
     * Sends an error message dealing with a missing row in an inbound tab
     * file.
     */
    protected void reportMissingRow(String fileName, Row row) {
        if (!LOG.isErrorEnabled()) {
            return;
        }

        // A null row means its header could not be read at all.
        if (row == null) {
            LOG.error("Could not figure out a row header in " + fileName
                    + "!");
        } else {
            LOG.error(
                    "Missing row in " + fileName + ": " + row);
        }
    }

    /**
     * Sends an error message dealing with a missing column in an inbound tab
     * file.
     */
    protected void reportMissingColumn(String fileName, Col col) {
        if (LOG.isErrorEnabled()) {
            LOG.error("Missing column in " + fileName + ": "
                    + col);
        }
    }

    /**
     * Sends an error message dealing with an unrecognized row in an inbound tab
     * file.
     */
    protected void reportUnknownRow(String fileName, String rowName) {
        if (LOG.isErrorEnabled()) {
            LOG.error("Unknown row in " + fileName + ": " + rowName);
        }
    }

    /**
     * Sends an error message dealing with an unrecognized column in an inbound
     * tab file.
     */
    protected void reportUnknownColumn(String fileName, String colName) {
        if (LOG.isErrorEnabled()) {
            LOG.error(
                    "Unknown column in " + fileName + ": " + colName);
        }
    }

    /**
     * Sends an error message dealing with a particular cell of an inbound tab
     * file.
     * 
     * @param errorDescription
     *            Text description of the location or nature of the error
     * @param fileName
     *            The file being read
     * @param rowKey
     *            If non-{@code null}, the row for which we encountered the
     *            error
     * @param colKey
     *            If non-{@code null}, the column for which we encountered the
     *            error
     * @param cellValue
     *            If non-{@code null}, the offending cell source string
     */
    protected static void logCellProblem(String errorDescription,
            String fileName, Object rowKey, Object colKey,
            String cellValue) {
        if (!LOG.isErrorEnabled()) {
            return;
        }

        if (colKey == null) {
            if (rowKey == null) {
                LOG.error(String.format("Problem reading %s: %s",
                        fileName, errorDescription));
            } else {
                LOG.error(String.format(
                        "Problem reading %s for row [%s]: %s",
                        fileName, rowKey, errorDescription));
            }
        } else {
            if (rowKey == null) {
                LOG.error(String.format(
                        "Problem reading %s for column [%s]: %s",
                        fileName, colKey, errorDescription));
            } else {
                // cellValue is included only when both row and column are known.
                LOG.error(String.format(
                        "Problem reading %s for row [%s] and column [%s] with value [%s]: %s",
                        fileName, rowKey, colKey, cellValue, errorDescription));
            }
        }
    }

    /**
     * Sends an error message dealing with a particular cell of an inbound tab
     * file with an associated exception.
     * 
     * @param ex
     *            Exception with which the failure is entangled
     * @param fileName
     *            The file being read
     * @param rowKey
     *            If non-{@code null}, the row for which we encountered the
     *            error
     * @param colKey
     *            If non-{@code null}, the column for which we encountered the
     *            error
     * @param cellValue
     *            If non-{@code null}, the offending cell source string
     */
    protected static void logCellException(Exception ex, String fileName,
            Object rowKey, Object colKey, String cellValue) {
        if (!LOG.isErrorEnabled()) {
            return;
        }

        if (colKey == null) {
            if (rowKey == null) {
                LOG.error("Problem reading "
                        + fileName, ex);
            } else {
                LOG.error(String.format("Problem reading %s for row [%s]",
                        fileName, rowKey), ex);
            }
        } else {
            if (rowKey == null) {
                LOG.error(String.format(
                        "Problem reading %s for column [%s]", fileName,
                        colKey), ex);
            } else {
                LOG.error(String.format(
                        "Problem reading %s for row [%s] and column [%s] with value [%s]",
                        fileName, rowKey, colKey, cellValue), ex);
            }
        }
    }

    /**
     * Callback indicating that all cells have been parsed. Intended to be used
     * to wrap up final details of the construction of the class.
     */
    protected void afterParse() {
    }

    /**
     * Callback indicating the numbers of recognized rows and columns, called
     * before any cell is applied.
     * 
     * @param rows
     *            Number of recognized rows
     * @param cols
     *            Number of recognized columns
     */
    protected void onSizes(int rows, int cols) {
    }

    /**
     * Two-deep callback to assign the given properly converted values to the
     * under-construction class.
     * 
     * @param row
     *            The instance of the row being initialized
     * @param col
     *            The specific column being initialized for the current row
     * @param text
     *            Source data representing the value to be assigned
     */
    protected abstract void applyValue(Row row, Col col, String text);


}
