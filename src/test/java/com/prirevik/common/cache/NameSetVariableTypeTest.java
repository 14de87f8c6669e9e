package com.prirevik.common.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.prirevik.common.droptable.SimpleDTVariable$Type;

/**
 * A name set backed by a drop-table variable type accepts exactly the values that type allows.
 */
public class NameSetVariableTypeTest {

    @Test
    public void aTypedNameSetAcceptsTheValuesOfItsVariableType() {
        final AbstractNameSet<PriorityHolder> floats = new AbstractNameSet<PriorityHolder>(SimpleDTVariable$Type.FLOAT) {
            @Override
            public String label(final Object obj) {
                return String.valueOf(obj);
            }
        };
        assertTrue(floats.contains("2.5"));
        assertFalse(floats.contains("two"));
    }
}
