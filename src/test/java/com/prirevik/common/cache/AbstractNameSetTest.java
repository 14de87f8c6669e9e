package com.prirevik.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/**
 * A name set backed by a filter contains the names of its kind and lists none; one given its names
 * contains just those; one given neither contains nothing.
 */
public class AbstractNameSetTest {

    @Test
    public void filterOrFixedNamesDecideWhatTheSetContains() {
        final BooleanFalseFormatter booleans = new BooleanFalseFormatter();
        assertTrue(booleans.contains("false"));
        assertFalse(booleans.contains(null));
        assertNull(booleans.names());
        assertEquals("false", booleans.label("anything"));

        final AbstractNameSet<PriorityHolder> fixed = new AbstractNameSet<PriorityHolder>("gold", "gems") {
            @Override
            public String label(final Object obj) {
                return String.valueOf(obj);
            }
        };
        assertTrue(fixed.contains("gems"));
        assertFalse(fixed.contains("GOLD"));
        assertEquals(2, fixed.names().size());

        final AbstractNameSet<PriorityHolder> none = new AbstractNameSet<PriorityHolder>() {
            @Override
            public String label(final Object obj) {
                return String.valueOf(obj);
            }
        };
        assertFalse(none.contains("gold"));
        assertEquals(Collections.emptySet(), none.names());
    }
}
