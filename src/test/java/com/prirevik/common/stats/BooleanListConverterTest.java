package com.prirevik.common.stats;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * A constants column of true/false words reads as a list of booleans, each word read as the
 * single boolean converter reads it.
 */
public class BooleanListConverterTest {

    @Test
    public void readsTrueFalseWordsAsBooleans() {
        assertEquals(Arrays.asList(true, false, true), new BooleanListConverter().parse("true, false,TRUE"));
    }
}
