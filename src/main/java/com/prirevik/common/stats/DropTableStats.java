package com.prirevik.common.stats;

import com.prirevik.common.cache.EntryList;
import com.prirevik.common.cache.Grammar;
import com.prirevik.common.cache.RuleEntry;
import com.prirevik.common.cache.RuleSet;
import com.prirevik.common.cache.TreeBuilder;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parsing.StatsUtil;
import com.prirevik.common.util.ModeHolder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;

/**
 * Parses a tab-separated-value file into a {@link RuleSet}. Each row is
 * built from its node, weight, quantity, result and behavior columns.
 */
public class DropTableStats<C extends Typed> extends GeneralStats<Integer, StatsKind> {
    /**
     * Logs.forCaller names this logger after the class that creates it.
     */
    private static final Log LOG = Logs.forCaller();

    /** Working table while data is loading */
    private EntryList tableBuilder;

    /** Row currently under construction during parsing */
    private RuleEntry currentRow;

    /** The table we should be building */
    private RuleSet<C> table = (RuleSet<C>) (RuleSet) RuleSet.ALL;

    /** Class used in the name of log messages */
    private Class<?> statsClass;

    /**
     * Collects the error and warning output of building the table
     */
    private StringWriter errorWriter;

    /** Determines if there were any errors during DropTable creation */
    private boolean failed;

    /** File name used in the name of log messages */
    private String fileName;

    /** Helper used to acquire a new Grammar for each parse */
    private Grammar<C> helper;

    /**
     * Creates a {@link RuleEntry} stats class from a given TSV file
     * available via the provided loading interface.
     * 
     * @param fileName
     *            The relative file path of the chance descriptor file
     * @param loader
     *            A provider of file data
     * @param helper
     *            A helper provider for DropTable grammar
     */
    public DropTableStats(String fileName, ResourceLoader loader, Grammar<C> helper) {
        super(TypeParser.INTEGER_PARSER,
                new EnumKeyMap(StatsKind.class));
        // statsClass defaults to the runtime class, so log names still work when no class is
        // passed in.
        this.statsClass = this.getClass();
        this.errorWriter = null;
        this.failed = false;
        this.helper = helper;
        this.fileName = fileName;
        // Fields are assigned before loading starts, because parsing happens inside the
        // constructor and afterParse needs helper and fileName.
        this.loadFromSource(fileName, loader);
    }

    /**
     * Creates a {@link RuleEntry} stats class from a given TSV file
     * available via the provided loading interface.
     * 
     * @param fileName
     *            The file path of the chance descriptor file
     * @param loader
     *            A provider of file data
     * @param statsClass
     *            The class to use in log messages related to this Drop Table
     * @param helper
     *            A helper provider for DropTable grammar
     */
    public DropTableStats(String fileName, ResourceLoader loader, Class<?> statsClass, Grammar<C> helper) {
        super(TypeParser.INTEGER_PARSER,
                new EnumKeyMap(StatsKind.class));
        this.statsClass = this.getClass();
        this.errorWriter = null;
        this.failed = false;
        this.helper = helper;
        this.fileName = fileName;
        // The class given by the caller replaces the default set above.
        this.statsClass = statsClass;
        this.loadFromSource(fileName, loader);
    }

    /**
     * Creates a {@link RuleEntry} stats class from a given TSV source file
     * available as a string
     * 
     * @param fileName
     *            An arbitrary string used to identify the loaded source
     * @param tsvSource
     *            The source string for the TSV file
     * @param helper
     *            A helper provider for DropTable grammar
     */
    public DropTableStats(String fileName, String tsvSource, Grammar<C> helper) {
        super(TypeParser.INTEGER_PARSER,
                new EnumKeyMap(StatsKind.class));
        this.statsClass = this.getClass();
        this.errorWriter = null;
        this.failed = false;
        this.helper = helper;
        this.fileName = fileName;
        this.parseString(fileName, tsvSource);
    }

    /**
     * Returns the specialized class name defined in the constructor
     */
    @Override
    protected final String getStatClassName() {
        return StatsUtil.getClassName(this.statsClass);
    }

    /**
     * Gets the behavior tree parsed from the source file.
     * 
     * @return Object as listed above.
     */
    public final RuleSet<C> getTable() {
        return this.table;
    }

    @Override
    protected void onSizes(int rows, int cols) {
        super.onSizes(rows, cols);
        this.tableBuilder = new EntryList();
    }

    @Override
    protected void afterParse() {
        TreeBuilder<C> proxy = new TreeBuilder<>();
        proxy.setBehaviorSource(this.helper);
        this.errorWriter = new StringWriter();
        proxy.setOutput(new PrintWriter(this.errorWriter));
        proxy.load(this.tableBuilder);

        // Full validation runs only in the release build.
        if (this.isReleaseBuild()) {
            proxy.validate();
        }

        // Problems are only logged; the table is still built or reloaded even when errors
        // occurred.
        this.failed = proxy.hasErrors();

        boolean clean = false;

        if (this.failed) {
            LOG.error("Error creating " + this.statsClass + " from file '"
                    + this.fileName + "'. Full Details:\n"
                    + this.errorWriter.toString());
        } else if (proxy.hasWarnings()) {
            LOG.warn("Warning creating " + this.statsClass
                    + " from file '" + this.fileName
                    + "'. Full Details:\n" + this.errorWriter.toString());
        } else {
            clean = true;
        }

        // Reloading into the existing table keeps references that callers already hold pointing at
        // it.
        if (this.table == RuleSet.ALL) {
            this.table = proxy.build();
        } else {
            proxy.reload(this.table);
        }

        this.tableBuilder = null;
        this.currentRow = null;

        // Keep the collected output only when it reports problems and validation ran
        if (clean || !this.isReleaseBuild()) {
            this.errorWriter = null;
        }
    }

    protected boolean isReleaseBuild() {
        // The release build is the one where the mode is four.
        return !ModeHolder.isNotModeFour();
    }

    /**
     * Handles assignment of tab-delimited values to the under-construction
     * {@link RuleEntry}.
     * 
     * @param row
     *            The row in which this cell resides
     * @param kind
     *            The column in which this cell resides
     * @param cell
     *            Source string value of the parsed cell
     */
    @Override
    protected void applyValue(Integer row, StatsKind kind, String cell) {
        // Cells arrive row by row, so a new entry is started whenever the row number changes.
        if (this.currentRow == null || this.currentRow.getRank() != row) {
            this.currentRow = new RuleEntry();
            this.currentRow.setRank(row);
            this.tableBuilder.addEntry(this.currentRow);
        }

        // Column kinds not listed here are ignored.
        switch (kind) {
            case NODE:
                this.currentRow.setTitle(cell);
                break;
            case WEIGHT:
                this.currentRow.setSummary(cell);
                break;
            case QUANTITY:
                this.currentRow.setDetail(cell);
                break;
            case RESULT:
                this.currentRow.setNote(cell);
                break;
            case BEHAVIOR:
                this.currentRow.setExtra(cell);
                break;
        }
    }
}
