package com.prirevik.common.stats;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses data from a tab-separated-value file into a {@link Map} of
 * constants instances, one per column group.
 */
public class GroupedConstantStats<C, G> extends BaseConstantStats<C, G> {
    
    /** Set of constants based on what's in the tab file */
    private Map<G, C> statsByGroup;
    
    /** Holding set of constants during parsing so fillRow will work */
    private Map<G, C> pendingStats;
    
    /**
     * Creates a new, empty GroupedConstantStats without a constants class or
     * column converter.
     */
    protected GroupedConstantStats() {
        // With a null constants class and column converter, this parser fails as soon as it is
        // used; subclasses are expected to supply them another way.
        super(null, null);
    }
    
    @Override
    protected final C getStatsFor(G row) {
        // An instance is created for a group the first time a value is set for it, so groups with
        // no columns never get one.
        C stats = this.pendingStats.get(row);
        
        if (stats == null) {
            stats = createStats();
            this.pendingStats.put(row, stats);
        }
        
        return stats;
    }
    
    @Override
    protected final void onSizes(int rows, int cols) {
        super.onSizes(rows, cols);
        
        // Enum group keys use an EnumMap, which keeps groups in the enum's declared order.
        if ( Enum.class.isAssignableFrom( colConverter.getType() ) )
        {
            @SuppressWarnings( { "rawtypes", "unchecked" } )
            Map<G, C> rowLevelMapRaw = new EnumMap( colConverter.getType() );
            this.pendingStats = rowLevelMapRaw;
        } else {
            this.pendingStats = new HashMap<>();
        }
    }
    
    @Override
    protected final void afterParse() {
        super.afterParse();
        
        // The finished map is published only after the base class checks for missing constants,
        // and each parse replaces the whole map.
        this.statsByGroup = this.pendingStats;
        this.pendingStats = null;
    }
}
