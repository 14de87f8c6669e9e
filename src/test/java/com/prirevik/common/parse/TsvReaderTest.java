/*
 * Reads tab-separated text through TsvReader.readTsv from a BufferedReader over a string and
 * checks the three lists it fills. The header list gets the first line's cells after the first
 * column, left gets the first cell of each later row, and data gets the remaining cells row by
 * row. Each row is padded with empty cells, or cut, to the header's width.
 */
package com.prirevik.common.parse;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TsvReaderTest {

    @Test
    public void readsQuotedCellsAndPadsRowsToTheHeaderWidth() {
        List<String> header = new ArrayList<>();
        List<String> left = new ArrayList<>();
        List<String> data = new ArrayList<>();
        String tsv = "key\tA\tB\r\n"
                + "one\t\"x\ty\"\t\"a\"\"b\"\r\n"
                + "two\tonly\r\n"
                + "three\t1\t2\t3";
        TsvReader.readTsv(new BufferedReader(new StringReader(tsv)), header, left, data);
        assertEquals(Arrays.asList("A", "B"), header);
        assertEquals(Arrays.asList("one", "two", "three"), left);
        // Row two is padded with one empty cell, and row three's extra 3 is dropped. A quoted tab
        // stays in its cell, and a doubled quote reads as one.
        assertEquals(Arrays.asList("x\ty", "a\"b", "only", "", "1", "2"), data);
    }

    @Test
    public void quotedLineBreaksStayInTheirCellAndEmptyLinesAreRows() {
        final List<String> header = new ArrayList<>();
        final List<String> left = new ArrayList<>();
        final List<String> data = new ArrayList<>();
        final String tsv = "key\t\"Hit\r\nPoints\"\tB\n"
                + "one\t\"a\nb\"\t2\n"
                + "\n"
                + "two\t\"x\r\ny\"\n"
                + "three\t\t3\n";
        TsvReader.readTsv(new BufferedReader(new StringReader(tsv)), header, left, data);
        assertEquals(Arrays.asList("Hit\nPoints", "B"), header);
        assertEquals(Arrays.asList("one", "", "two", "three"), left);
        // The empty line becomes a row with an empty key and two empty cells. A CRLF inside quotes
        // is read as a single line feed.
        assertEquals(Arrays.asList("a\nb", "2", "", "", "x\ny", "", "", "3"), data);
    }
}
