package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.expression.CompiledExpression;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.parse.EnumKeyMap;

/**
 * Parses globally-defined constants from a tab-separated-value file into a
 * single instance of the constants class.
 */
public class ConstantStats<C>
        extends
        BaseConstantStats {
    /**
     * These converters are shared by every constants class, which BaseConstantStats chooses
     * between by field type and annotations.
     */
    public static final TypeParser<Integer> INTEGER = new IntegerConverter();
    public static final TypeParser<List> INTEGER_LIST = new IntegerListConverter();
    public static final TypeParser<Long> LONG = new LongConverter();
    public static final TypeParser<List> LONG_LIST = new LongListConverter();
    public static final TypeParser<Float> FLOAT = new FloatConverter();
    public static final TypeParser<List> FLOAT_LIST = new FloatListConverter();
    public static final TypeParser<Double> DOUBLE = new DoubleConverter();
    public static final TypeParser<List> DOUBLE_LIST = new DoubleListConverter();
    public static final TypeParser<Long> TIME = new DateTimeConverter();
    public static final TypeParser<List> TIME_LIST = new TimeListConverter();
    public static final TypeParser<Short> SHORT = new ShortConverter();
    public static final TypeParser<Byte> BYTE = new ByteConverter();
    public static final TypeParser<Boolean> BOOLEAN = new BooleanConverter();
    public static final TypeParser<List> STRING_LIST = new StringListConverter();
    public static final TypeParser<CompiledExpression> EXPRESSION_UC = new Type2Converter();
    public static final TypeParser<CompiledExpression> EXPRESSION_LC = new Type1Converter();
    public static final TypeParser<CompiledExpression> EXPRESSION_CS = new DefaultTypeConverter();
    public static final TypeParser<CompiledExpression> EXPRESSION_RUC = new Type6Converter();
    public static final TypeParser<CompiledExpression> EXPRESSION_RLC = new Type5Converter();
    public static final TypeParser<CompiledExpression> EXPRESSION_RCS = new Type4Converter();
    /**
     * Set of constants based on what's in the tab file.
     */
    private C stats;

    /**
     * Holding set of constants during parsing
     */
    private C parsingStats;

    /**
     * Creates a new, empty ConstantStats. Essentially calls
     * {@link BaseConstantStats#BaseConstantStats(Class, TypeParser)}.
     * 
     * @param cls
     *            The <code>class</code> object of parameter <code>C</code>.
     *            Included because of generics' type erasure.
     */
    protected ConstantStats(Class<C> cls) {
        // Columns are keyed by the one SingleValue constant; every column writes into the same single
        // instance.
        super(cls, new EnumKeyMap(SingleValue.class));
    }

    /**
     * Returns the set of constants this instance created and filled in during
     * parsing.
     * 
     * @return Object just as listed above.
     */
    public final C getStats() {
        return this.stats;
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        super.onSizes(rows, cols);
        // A fresh instance is made for each parse, so getStats keeps returning the previous values
        // until the new parse finishes.
        this.parsingStats = (C) this.createStats();
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
        // The new instance is published only after the base class has checked for missing
        // constants.
        this.stats = this.parsingStats;
        this.parsingStats = null;
        // The hook receives the instance that was just published, so getStats already returns it.
        this.onStatsLoaded(this.stats);
    }

    /**
     * Call for complete stats themselves to do any last minute initialization
     * stuff after parsing all the stats
     */
    protected void onStatsLoaded(@SuppressWarnings("unused")
    C stats) {
    }

    /**
     * Every group shares the single constants instance under construction.
     */
    @Override
    protected final Object getStatsFor(@SuppressWarnings("unused")
    Object row) {
        // With one shared instance, a constant that has several columns keeps the value of the
        // last column it was given.
        return this.parsingStats;
    }
}
