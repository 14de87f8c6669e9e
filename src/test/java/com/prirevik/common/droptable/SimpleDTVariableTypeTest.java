package com.prirevik.common.droptable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A drop table variable's value is checked against its type: an integer must read as an int, in
 * range, and a float as a float.
 */
public class SimpleDTVariableTypeTest {

    @Test
    public void numbersMustReadAsTheirType() {
        assertTrue(SimpleDTVariable$Type.INTEGER.isValid("-2147483648"));
        assertFalse(SimpleDTVariable$Type.INTEGER.isValid("2147483648"));
        assertFalse(SimpleDTVariable$Type.INTEGER.isValid("1.5"));
        assertFalse(SimpleDTVariable$Type.INTEGER.isValid(""));

        assertTrue(SimpleDTVariable$Type.FLOAT.isValid("1.5"));
        assertTrue(SimpleDTVariable$Type.FLOAT.isValid("1e3"));
        assertFalse(SimpleDTVariable$Type.FLOAT.isValid("1,5"));
        assertFalse(SimpleDTVariable$Type.FLOAT.isValid("gold"));
    }
}
