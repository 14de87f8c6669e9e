package com.prirevik.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

/**
 * A stats table row reads its cells by column key: the index maps a key to its place in the
 * header, the offset picks the row, and a column that is not in the header reads as "".
 */
public class ColumnIndexTest {

    private enum Stat { ATTACK, ARMOR, SPEED }

    private static TableData<String, Stat> table() {
        final TableData<String, Stat> data = new TableData<String, Stat>();
        data.colKeys.addAll(Arrays.asList("ARMOR", "ATTACK"));
        data.rowKeys.addAll(Arrays.asList("knight", "archer"));
        data.cells.addAll(Arrays.asList("40", "12", "8", "30"));
        return data;
    }

    @Test
    public void rowsReadTheirCellsByColumnKey() {
        final ColumnIndex<Stat> index = new ColumnIndex<Stat>(Stat.class, table());
        // As the stats loader fills it: each converted header at its position.
        index.indexMap.put(Stat.ARMOR, 0);
        index.indexMap.put(Stat.ATTACK, 1);

        index.offset = 0;
        assertEquals("12", index.lookup(Stat.ATTACK));
        assertEquals("40", index.lookup(Stat.ARMOR));
        index.offset = 2;
        assertEquals("30", index.lookup(Stat.ATTACK));
        assertEquals("8", index.lookup(Stat.ARMOR));
        assertEquals("", index.lookup(Stat.SPEED));
    }

    @Test
    public void keysShowColumnsAddedLaterAndCannotBeChanged() {
        final ColumnIndex<String> index = new ColumnIndex<String>(String.class, new TableData<String, String>());
        index.indexMap.put("armor", 0);
        final Collection<String> keys = index.keys();
        index.indexMap.put("attack", 1);
        assertEquals(2, keys.size());
        assertTrue(keys.contains("attack"));
        try {
            keys.remove("armor");
            throw new AssertionError("the key view can be changed");
        } catch (final UnsupportedOperationException expected) {
            assertEquals(2, index.keys().size());
        }
    }
}
